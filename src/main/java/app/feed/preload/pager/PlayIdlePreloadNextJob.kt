/*
 * Runs the observer's delayed preload of the given task on the common dispatcher, suspending until
 * it finishes.
 */
package app.feed.preload.pager

import app.concurrent.CoroutineDispatchers
import app.feed.preload.task.PreloadTask
import kotlinx.coroutines.withContext

suspend fun PlayIdlePreloadNextItemPresenter.PlayerObserver.maybePreloadNextItem(task: PreloadTask) {
    withContext(CoroutineDispatchers.commonDispatcher) {
        preload(task)
    }
}
