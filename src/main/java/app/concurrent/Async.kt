package app.concurrent

import java.util.concurrent.Future

/**
 * Runs task on the common pool with a weak hold on this receiver, as AsyncTasks.doAsync does.
 */
fun <T> T.async(
    onError: ((WeakHolder<T>, Throwable) -> Unit)? = AsyncTasks.DEFAULT_ERROR_HANDLER,
    onComplete: ((WeakHolder<T>) -> Unit)? = null,
    task: (WeakHolder<T>) -> Unit
): Future<Unit> = AsyncTasks.doAsync(this, onError, onComplete, task)
