/*
 * Receives the end of a preload task, finished or cancelled, as PreloadItemListener reports it.
 */
package app.feed.preload.task

interface PreloadCallback {
    fun onPreloadCancelled(task: PreloadTask)
    fun onPreloadFinished(task: PreloadTask)
}
