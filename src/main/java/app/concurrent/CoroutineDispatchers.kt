/*
 * Exposes the common and IO pools as coroutine dispatchers, each created on first access of its
 * property, so coroutines share threads with code that uses the pools directly.
 */
package app.concurrent

import app.util.CoroutineUtils
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object CoroutineDispatchers {

    private val commonDispatcherLazy = CoroutineUtils.lazyValue { AppExecutors2.commonThreadPool.asCoroutineDispatcher() }

    private val ioDispatcherLazy = CoroutineUtils.lazyValue { AppExecutors2.ioPool.asCoroutineDispatcher() }

    val commonDispatcher: ExecutorCoroutineDispatcher
        get() = commonDispatcherLazy.value

    val ioDispatcher: ExecutorCoroutineDispatcher
        get() = ioDispatcherLazy.value
}
