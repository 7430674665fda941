/*
 * Copies the preloader's current position into a mutable int holder, then runs preloadRange with
 * it on the common dispatcher.
 */
package app.feed.preload.pager

import app.concurrent.CoroutineDispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun PausedPreloader.tryPreloadMore() {
    val position = Ref.IntRef()
    position.element = currentPosition
    withContext(CoroutineDispatchers.commonDispatcher) { preloadRange(position) }
}
