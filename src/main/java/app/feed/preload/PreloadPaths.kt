/*
 * Fixes the preload directory once, on first access, as the application's cache directory path
 * plus "/preload".
 */
package app.feed.preload

import com.ss.android.ugc.aweme.app.AwemeApplication

object PreloadPaths {
    @JvmField
    var preloadDir: String

    init {
        val application = AwemeApplication.getApplication()
        preloadDir = application.cacheDir.absolutePath + "/preload"
    }
}
