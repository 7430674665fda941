/*
 * Provides one lazily created holder around a strategy-built task queue, forwarding reads and
 * pushes to it.
 */
package app.preload.queue

import app.feed.preload.StrategyProvider
import app.feed.preload.task.PreloadTask

class PreloadQueueHolder private constructor() {
    companion object {
        /**
         * Exposes the Lazy wrapper, so callers need .value.
         */
        val instance get() = lazyInstance

        private val lazyInstance = lazy {
            PreloadQueueHolder()
        }
    }

    val taskQueue = StrategyProvider.createTaskQueue()

    fun getTask() = taskQueue.getTask()

    fun tryAddTask(task: PreloadTask) {
        taskQueue.pushOrUpdateTask(task)
    }

    fun isEmpty() = taskQueue.isEmpty()

    fun size() = taskQueue.size()
}
