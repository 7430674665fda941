/*
 * Keeps preload tasks in the strategy's task queue and drives the shared preload consumer. The
 * first preload starts it, and clearAll stops it and resets the flag so that a later preload
 * restarts it. Key queries read the shared PreloadKeys sets.
 */
package app.feed.preload.store

import app.feed.preload.PreloadKeys
import app.feed.preload.StrategyProvider
import app.feed.preload.task.PreloadQueue
import app.feed.preload.task.PreloadTask
import app.preload.consumer.PreloadConsumer
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("RedundantVisibilityModifier")
public class DefaultPreloadStore : PreloadQueue {
    private val cacheManager = PreloadConsumer.lazyInstance.value
    private val started = AtomicBoolean(false)
    private val taskQueue = StrategyProvider.instance.loadStrategy()

    override fun preload(task: PreloadTask): Boolean {
        taskQueue.taskQueue.tasks += task
        // compareAndSet lets only one caller run the start block, even when preloads run
        // concurrently; later calls just enqueue.
        if (started.compareAndSet(false, true)) {
            cacheManager.apply {
                stopped.set(false)
                player.addCallback(listener)
                idleCallback()
            }
        }
        return true
    }

    override fun removeKey(key: String) {
        with(this) {
            // Removal goes by PreloadTask equality against a task built from only the key, before
            // the consumer cancels that key.
            taskQueue.taskQueue.tasks -= PreloadTask(key = key)
            cacheManager.player.cancel(key)
        }
    }

    override fun clearAll() {
        with(this) {
            taskQueue.taskQueue.tasks.clear()
            cacheManager.apply {
                stopped.set(true)
                player.removeCallback(listener)
                // A null token drops every pending callback and message on the consumer's handler.
                handler.removeCallbacksAndMessages(null)
            }
            PreloadKeys.removedKeys.clear()
            started.set(false)
        }
    }

    override fun isLoaded(task: PreloadTask): Boolean = isKeyLoaded(task.key)

    override fun isQueued(task: PreloadTask): Boolean = hasKey(task.key)

    override fun isKeyLoaded(key: String): Boolean = key in PreloadKeys.pendingKeys

    override fun hasKey(key: String): Boolean = key in PreloadKeys.removedKeys

    /**
     * Cancelling removes the task's key.
     */
    override fun cancel(task: PreloadTask) = removeKey(key = task.key)
}
