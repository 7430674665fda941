/*
 * Runs work on the common pool while holding the caller's context only weakly, and lets that work
 * return to the main thread if the context is still alive.
 */
package app.concurrent

import java.lang.ref.WeakReference
import java.util.concurrent.Future

object AsyncTasks {

    val DEFAULT_ERROR_HANDLER: (WeakHolder<*>, Throwable) -> Unit = { _, throwable -> throwable.printStackTrace() }

    fun <T> doAsync(
        context: T,
        onError: ((WeakHolder<T>, Throwable) -> Unit)? = DEFAULT_ERROR_HANDLER,
        onComplete: ((WeakHolder<T>) -> Unit)? = null,
        task: (WeakHolder<T>) -> Unit): Future<Unit> {

        // The task, error handler and completion callback all receive this same holder.
        val weakHolder = WeakHolder(WeakReference(context))
        return AppExecutors2.commonThreadPool.submit(CallableAdapter<Unit> {
            try {
                task(weakHolder)
            } catch (ex: Throwable) {
                onError?.invoke(weakHolder, ex)
            } finally {
                // Runs after success or failure; because the task's exception is caught above, the
                // returned Future completes normally unless onError or onComplete throws.
                onComplete?.invoke(weakHolder)
            }
        })
    }

    /**
     * The same, for callers that hand the holder in and take the target as the argument.
     */
    @JvmName("uiThreadWith")
    fun <T> uiThread(holder: WeakHolder<T>, action: (T) -> Unit): Boolean = holder.uiThread { action(this) }

    /**
     * Returns true if the target was still reachable. Off the main thread the action is posted and
     * runs later, and the posted lambda keeps the target strongly reachable until it does.
     */
    fun <T> WeakHolder<T>.uiThread(action: T.() -> Unit): Boolean {
        val target = this.weakRef.get()
        if (target != null) {
            if (Thread.currentThread() == AppExecutors2.mainThread) {
                target.action()
            } else
                AppExecutors2.mainHandler.post {
                    target.action()
                }
            return true
        }
        return false
    }
}
