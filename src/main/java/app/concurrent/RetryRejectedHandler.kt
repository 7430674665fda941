/*
 * Handles tasks a pool cannot accept: debug builds throw, while other builds run the task on a
 * backup pool that ThreadPoolProvider builds on the first rejection.
 */
package app.concurrent

import app.launch.DebugFlags
import app.util.CoroutineUtils
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor

class RetryRejectedHandler constructor(
        corePoolSize: Int = 0, maxPoolSize: Int = 2147483647, keepAliveSeconds: Long = 15,
        threadName: String = "") : RejectedExecutionHandler {
    private val executor: Lazy<ThreadPoolExecutor>

    // Debug builds fail fast; otherwise the task is handed to a lazily created backup pool.
    override fun rejectedExecution(r: Runnable?, ex: ThreadPoolExecutor?) {
        if (DebugFlags.isDebug()) {
            val str = "Task $r rejected from $ex"
            throw RejectedExecutionException(str)
        }
        if ((r != null)) {
            executor.value.execute(r)
        }
    }

    init {
        // With the defaults, the backup pool keeps no core threads, has no practical thread limit
        // and stops idle threads after 15 seconds.
        executor = CoroutineUtils.lazyValue(ThreadPoolProvider(threadName, corePoolSize, maxPoolSize, keepAliveSeconds))
    }
}
