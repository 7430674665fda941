package app.config

/**
 * The URL scheme of the app's own links, such as the control links that voice commands open.
 */
object SchemeConfig {
    @JvmStatic
    fun scheme(): String = "aweme"
}
