package app.rifle.base.runtime.thread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * Runs the web container's tasks on the main thread.
 */
object MainThreadExecutor {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private val executor = Executor { command -> mainHandler.post(command) }

    @JvmStatic
    fun handler(): Handler = mainHandler

    @JvmStatic
    fun getExecutor(): Executor = executor
}
