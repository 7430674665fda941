/*
 * Builds the backup executor when invoked as a lazy initializer. Because a SynchronousQueue holds
 * no tasks, each submission needs a free or new thread and is rejected once maxPoolSize threads
 * are busy.
 */
package app.concurrent

import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ThreadPoolProvider(
        val threadName: String, val corePoolSize: Int, val maxPoolSize: Int,
        val keepAliveSeconds: Long) : Function0<ThreadPoolExecutor> {

    override fun invoke(): ThreadPoolExecutor {
        val threadName = threadName
        // An empty name uses the executor's default thread factory; otherwise all threads share
        // this name.
        if ((threadName != "")) {
            return ThreadPoolExecutor(corePoolSize,
                    maxPoolSize,
                    keepAliveSeconds,
                    TimeUnit.SECONDS,
                    SynchronousQueue<Runnable>(),
                    ConfiguredThreadFactory(this))
        }
        return ThreadPoolExecutor(corePoolSize,
                maxPoolSize,
                keepAliveSeconds,
                TimeUnit.SECONDS,
                SynchronousQueue<Runnable>())
    }
}
