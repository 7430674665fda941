package app.view.anim

/** Defaults for values that may be missing. */
object ValueUtils {
    @JvmStatic
    fun <T> orDefault(value: T?, default: T): T = value ?: default
}
