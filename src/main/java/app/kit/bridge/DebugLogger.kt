package app.kit.bridge

import android.util.Log

/**
 * The kit's debug log: each line names the container it is about.
 */
object DebugLogger {
    @JvmStatic
    fun log(owner: Any, message: String) {
        Log.d("DebugLogger", "${owner.javaClass.simpleName}@${Integer.toHexString(owner.hashCode())}: $message")
    }
}
