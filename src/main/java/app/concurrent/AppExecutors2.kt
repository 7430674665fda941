/*
 * Holds the shared executors plus the main looper's handler and thread, which AsyncTasks uses to
 * decide whether to post back to the UI.
 */
package app.concurrent

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object AppExecutors2 {

    val mainHandler: Handler = Handler(Looper.getMainLooper())

    val mainThread: Thread = Looper.getMainLooper().thread

    /**
     * One more than the processor count: on 4 processors this is 5, so the common pool runs 5 to
     * 10 threads and the IO pool exactly 5.
     */
    private val cpuCount = Runtime.getRuntime().availableProcessors() + 1

    /**
     * Threads beyond the core count start only after 128 tasks are queued; once those are full
     * too, RetryRejectedHandler takes the overflow.
     */
    @JvmField
    val commonThreadPool: ExecutorService = ThreadPoolExecutor(cpuCount,
            cpuCount * 2,
            30,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(128),
            PresetThreadFactory.COMMON_FACTORY,
            RetryRejectedHandler(threadName = "aweme_common_extend_thread"))

    @JvmField
    val ioPool: ExecutorService = ThreadPoolExecutor(cpuCount,
            cpuCount,
            30,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(128),
            PresetThreadFactory.IO_FACTORY,
            RetryRejectedHandler(threadName = "aweme_io_extend_thread"))

    /**
     * Tasks run one at a time, in submission order.
     */
    @JvmField
    val serialExecutor: ExecutorService = Executors.newSingleThreadExecutor()
}
