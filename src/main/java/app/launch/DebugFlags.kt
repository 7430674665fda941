package app.launch

/**
 * Whether the app runs as a debug build. A release build keeps both off.
 */
object DebugFlags {

    @JvmStatic
    var debug = false

    @JvmStatic
    fun isDebug(): Boolean = debug

    @JvmStatic
    fun isEnabled(): Boolean = debug
}
