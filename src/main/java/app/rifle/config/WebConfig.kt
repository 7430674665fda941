package app.rifle.config

/**
 * The web container's settings for its pages: the host lists, swipe-back hosts, the WebView's
 * timer interval and hardware acceleration, and the urls that are never cached.
 */
data class WebConfig(
    val enabled: Boolean = true,
    val debug: Boolean = false,
    val enablePreviewFlag: Boolean = false,
    val sourceName: String = "",
    val allowedHosts: List<String>? = null,
    val blockedHosts: List<String>? = null,
    val whiteList: List<String>? = null,
    val swipeEnabledHosts: List<String>? = null,
    val timeInterval: Long = 0,
    val enableHardwareAcceleration: Boolean = true,
    val noCacheUrls: List<String>? = null
)
