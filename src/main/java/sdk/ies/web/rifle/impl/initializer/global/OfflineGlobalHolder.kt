package sdk.ies.web.rifle.impl.initializer.global

import app.bridge.depend.RifleDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.IGlobalOfflineDepend
import com.meituan.robust.ChangeQuickRedirect

/**
 * The web container's global depends, which the start-up hands over from the RifleBuilder.
 */
object OfflineGlobalHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    var globalOfflineDepend: IGlobalOfflineDepend? = null

    @JvmField
    var rifleDepend: RifleDepend? = null
}
