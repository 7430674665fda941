package hybrid.sdk.modules.rifle.core.setup.resource

import android.app.Application
import com.bytedance.ies.android.rifle.initializer.depend.business.IResourceLoadDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.IResourceLoadStrategy
import java.io.File

/**
 * The web container's offline resources: they live in "rifle_offline" of the app's files, and the
 * host's offline depend and strategy, where it gives them, are kept for every page.
 */
class RifleResourceLoader(application: Application) {
    val offlineDir = File(application.filesDir, "rifle_offline")

    fun initialize() {
        offlineDir.mkdirs()
    }

    companion object {
        private var loadDepend: IResourceLoadDepend? = null
        private var loadStrategy: IResourceLoadStrategy? = null

        @JvmStatic
        fun setLoadDepend(depend: IResourceLoadDepend?) {
            loadDepend = depend
        }

        @JvmStatic
        fun setLoadStrategy(strategy: IResourceLoadStrategy?) {
            loadStrategy = strategy
        }

        @JvmStatic
        fun getLoadStrategy(): IResourceLoadStrategy? = loadStrategy
    }
}
