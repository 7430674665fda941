package app.feed.preload.pager

import app.concurrent.CoroutineDispatchers
import kotlinx.coroutines.withContext

/**
 * The position is read once, before the dispatcher switch, so the range coroutine works from that
 * snapshot even if the pager moves meanwhile.
 */
suspend fun PausedPreloader.PausedPreloadObserver.tryPreloadMore() {
    val position = preloader.currentPosition
    withContext(CoroutineDispatchers.getCommonDispatcher(), PreloadRangeCoroutine(this@tryPreloadMore, position))
}
