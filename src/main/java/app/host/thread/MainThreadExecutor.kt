package app.host.thread

import android.os.Handler
import android.os.Looper

/**
 * Runs posted work on the main thread.
 */
object MainThreadExecutor {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun get(): Handler = handler
}
