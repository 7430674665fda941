/*
 * Builds a preload task from a video's play address and runs it on the common dispatcher after a
 * quarter of the video length. It returns early when the video, the address or the task is null.
 */
package app.feed.preload.pager

import app.feed.preload.task.PreloadTasks.newPreloadTask
import app.video.model.AwemeVideo
import kotlinx.coroutines.withContext
import app.concurrent.CoroutineDispatchers

suspend fun RepeatPlayPreloadPresenter.RepeatPlayObserver.maybeDelayPreloadCurrent(aweme: AwemeVideo?) {
    val video = aweme ?: return
    val playAddr = video.properPlayAddr ?: return
    val task = newPreloadTask(playAddr) ?: return
    // Example: a videoLength of 20000 gives 5000, and delay treats that value as milliseconds.
    val time = video.videoLength / 4L
    withContext(CoroutineDispatchers.commonDispatcher) { preload(time, task) }
}
