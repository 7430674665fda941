package app.view.anim

import com.bytedance.common.utility.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Logs every uncaught coroutine exception, then passes it to errorCallback when one is given.
 */
class LoggingExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val errorCallback: ((coroutineContext: CoroutineContext, throwable: Throwable) -> Unit)?
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Handles uncaught exception in the given [context]. It is invoked
     * if coroutine has an uncaught exception.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.e("CoroutineExceptionHandler", "auto catch", exception)
        errorCallback?.invoke(context, exception)
    }
}
