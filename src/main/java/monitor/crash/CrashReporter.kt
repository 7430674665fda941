package monitor.crash

import android.util.Log

/**
 * Reports a state that should not happen, with its message and the values around it, as a
 * non-fatal entry of the log.
 */
object CrashReporter {

    @JvmStatic
    fun report(message: String, extras: Map<String, Any?>) {
        Log.e("CrashReporter", "$message $extras")
    }
}
