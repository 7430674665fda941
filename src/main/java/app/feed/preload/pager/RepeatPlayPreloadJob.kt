/*
 * Waits time milliseconds, then preloads the task through the presenter's store; cancellation
 * during the wait skips it.
 */
package app.feed.preload.pager

import app.feed.preload.task.PreloadTask
import kotlinx.coroutines.delay

suspend fun RepeatPlayPreloadPresenter.RepeatPlayObserver.preload(time: Long, task: PreloadTask) {
    delay(time)
    presenter.store.preload(task)
}
