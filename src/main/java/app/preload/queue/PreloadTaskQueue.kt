/*
 * Keeps preload tasks in FIFO order in a ConcurrentLinkedQueue, replacing equal tasks instead of
 * duplicating them.
 */
package app.preload.queue

import app.feed.preload.task.PreloadTask
import java.util.concurrent.ConcurrentLinkedQueue

class PreloadTaskQueue {
    val tasks = ConcurrentLinkedQueue<PreloadTask>()

    /**
     * An equal task already queued is cancelled and removed, then the new task goes to the tail.
     * The queued copy is cancelled, not the argument.
     */
    fun pushOrUpdateTask(task: PreloadTask) {
        if (tasks.contains(task)) {
            // cancel and remove
            val preloadTask = tasks.find { it == task }
            preloadTask?.cancel()
            // remove task!
            tasks.remove(task)
        }
        // add task
        tasks.add(task)
    }

    fun getTask(): PreloadTask? {
        // Returns null when the queue is empty.
        return tasks.poll()
    }

    /**
     * ConcurrentLinkedQueue.size walks every node, so it costs time in proportion to the queue
     * length.
     */
    fun size() = tasks.size

    fun isEmpty() = tasks.isEmpty()

}
