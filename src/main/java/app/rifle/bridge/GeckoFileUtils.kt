package app.rifle.bridge

import sdk.ies.web.rifle.impl.initializer.global.OfflineGlobalHolder

/**
 * Which page urls the offline packages may serve.
 */
object GeckoFileUtils {
    /**
     * True when the url starts with one of the offline host prefixes that the host's global
     * offline depend gives; none without a depend.
     */
    fun isOfflineEnable(url: String): Boolean =
        OfflineGlobalHolder.globalOfflineDepend?.getOfflineHostPrefix()?.any { !it.isNullOrEmpty() && url.startsWith(it) } == true
}
