/*
 * Runs one background loop on a dedicated HandlerThread that pulls tasks from the strategy's task
 * store and submits them to the preload scheduler. A MSG_WHAT message leads to handleMessage, then
 * onLooperIdle, which polls one task and submits it. When no task is found, the loop re-checks
 * through scheduleNextTask, which waits SCHEDULE_IDLE_DELAY_MS while the store is empty. When a
 * task finishes or is cancelled, TaskListener runs idleCallback, which wakes the loop again.
 */
package app.preload.consumer

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.SystemClock
import app.preload.PreloadSingleton
import app.feed.preload.StrategyProvider
import app.feed.preload.task.PreloadCallback
import app.feed.preload.task.PreloadTask
import java.util.concurrent.atomic.AtomicBoolean

class PreloadConsumer private constructor() : Handler.Callback {
    companion object {
        /**
         * This returns the Lazy wrapper itself, so callers must read .value to get the consumer.
         */
        val instance get() = lazyInstance

        val lazyInstance = lazy {
            PreloadConsumer()
        }
    }

    private val taskStore = StrategyProvider.instance.loadStrategy()
    val player = PreloadSingleton.preloadScheduler
    private val thread: HandlerThread
    lateinit var handler: Handler
    private val scheduler = Scheduler()
    val stopped = AtomicBoolean(false)
    /**
     * The message is posted only if no MSG_WHAT message carrying this consumer is pending. Pending
     * delayed runnables are cleared first, so a 2000 ms idle retry cannot also run alongside the
     * immediate poll.
     */
    val idleCallback = {
        if (!stopped.get() && !handler.hasMessages(MSG_WHAT, this)) {
            handler.removeCallbacksAndMessages(null)
            scheduler.postNow()
        }
        Unit
    }
    val listener: PreloadCallback = TaskListener(idleCallback)

    /**
     * The handler is assigned only here. idleCallback reads it only when invoked, so building that
     * lambda earlier does not touch the uninitialized lateinit.
     */
    init {
        thread = HandlerThread("preload_consumer_thread")
        thread.start()
        handler = Handler(thread.looper, this)
    }

    private fun scheduleNextTask() {
        // check the queue, if no tasks, post delay
        if (taskStore.isEmpty()) {
            scheduler.postAt(SystemClock.uptimeMillis() + SCHEDULE_IDLE_DELAY_MS)
        } else {
            scheduler.postNow()
        }
    }

    /**
     * For an empty store, postAt() with no argument runs scheduleNextTask right away. That sees
     * the store is empty and retries at now + 2000 ms.
     */
    private fun onLooperIdle() {
        val task = taskStore.getTask()
        if (task != null) {
            player.submit(task)
        } else {
            scheduler.postAt()
        }
    }

    private inner class Scheduler {
        /**
         * The consumer is used as the message obj so that idleCallback's hasMessages check can
         * find this message.
         */
        fun postNow() {
            handler.obtainMessage(MSG_WHAT, this@PreloadConsumer).sendToTarget()
        }

        /**
         * Runnables are tagged with the consumer as token and run at an uptimeMillis time, not
         * wall-clock time.
         */
        fun postAt(time: Long = SystemClock.uptimeMillis()) {
            handler.postAtTime(
                {
                    scheduleNextTask()
                },
                this@PreloadConsumer,
                time,
            )
        }
    }

    private class TaskListener(private val completeBlock: () -> Unit) : PreloadCallback {
        override fun onPreloadFinished(task: PreloadTask) = completeBlock()

        override fun onPreloadCancelled(task: PreloadTask) = completeBlock()
    }

    /**
     * Returning false for other what values lets Handler fall through to its own handleMessage.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_WHAT -> { onLooperIdle(); return true }
        }
        return false
    }
}

private const val MSG_WHAT = 0

private const val SCHEDULE_IDLE_DELAY_MS = 2000L
