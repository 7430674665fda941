/*
 * Defines a queue of preload tasks: enqueue with preload, cancel or clear tasks, and ask by task
 * or by key whether one is queued or loaded.
 */
package app.feed.preload.task

interface PreloadQueue {
    fun clearAll()
    fun preload(task: PreloadTask): Boolean
    fun cancel(task: PreloadTask)
    fun hasKey(key: String): Boolean
    fun isKeyLoaded(key: String): Boolean
    fun isLoaded(task: PreloadTask): Boolean
    fun isQueued(task: PreloadTask): Boolean
    fun removeKey(key: String)
}
