/*
 * Launches a coroutine in the given scope with an exception handler that logs failures.
 */
package app.view.anim

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineLauncher {

    fun safeLaunch(
        scope: CoroutineScope,
        coroutineContext: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // The caller's context is added after the handler, so a handler passed by the caller
        // replaces the logging one; no callback is given, so failures are only logged.
        return scope.launch(
            LoggingExceptionHandler(CoroutineExceptionHandler.Key, null).plus(coroutineContext),
            start,
            block
        )
    }
}
