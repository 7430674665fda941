/*
 * Lazily builds a shared pool and runs submitted runnables on it through SafeRunnable, so an
 * Exception goes to AdUtils.handleException.
 */
package util.pool

import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import util.safe.SafeRunnable

object BackgroundExecutor {

    private var executor: ExecutorService? = null

    fun getExecutor(): ExecutorService {
        if (executor == null)

            // Because the queue is unbounded, work beyond four busy threads waits in it;
            // DiscardPolicy drops any rejected task without notice.
            executor = ThreadPoolExecutor(
                    4,
                    8, 15, TimeUnit.SECONDS,
                    LinkedBlockingQueue(),
                    ThreadPoolExecutor.DiscardPolicy()
            )
        return executor!!
    }

    @JvmStatic
    fun execute(runnable: Runnable) {
        getExecutor().execute(SafeRunnable(runnable))
    }
}
