package hybrid.sdk.modules.rifle.core.tracker

import app.rifle.bridge.RifleLog

/**
 * Logs each call of the web container's service, with the page's url where it has one.
 */
object RifleTracker {
    @JvmStatic
    fun track(containerId: String? = null, url: String? = null, method: String) {
        RifleLog.info("RifleTracker", "$method containerId: $containerId url: $url")
    }
}
