package sdk.ies.web.rifle.impl.initializer.depend

import com.bytedance.ies.android.rifle.initializer.depend.business.IResourceLoadDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.IResourceLoadStrategy

/**
 * A load strategy that carries the host's offline-package depend and the strategy that serves it.
 */
interface OfflineSettingsHost {
    fun getResourceLoadDepend(): IResourceLoadDepend?

    fun getResourceLoadStrategy(): IResourceLoadStrategy?
}
