package app.routing

import android.util.Log

/**
 * The routing log.
 */
object Log2 {
    @JvmField
    val logger = Logger("Routing")

    class Logger(private val tag: String) {
        fun d(message: String) {
            Log.d(tag, message)
        }
    }
}
