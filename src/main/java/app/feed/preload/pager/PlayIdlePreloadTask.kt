/*
 * Waits preloadSize milliseconds, then hands the task to the presenter's cache buffer.
 */
package app.feed.preload.pager

import app.feed.cache.VideoPreloadConfig
import app.feed.preload.task.PreloadTask
import kotlinx.coroutines.delay

suspend fun PlayIdlePreloadNextItemPresenter.PlayerObserver.preload(task: PreloadTask) {
    // If the job is cancelled during this wait, the preload below never runs.
    delay(VideoPreloadConfig.preloadSize)
    presenter.cache.preload(task)
}
