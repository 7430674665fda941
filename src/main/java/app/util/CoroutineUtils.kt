package app.util

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Lazy values and the screen size read at start.
 */
object CoroutineUtils {

    @JvmField
    var width = 0

    @JvmField
    var height = 0

    @JvmStatic
    fun <T> lazyValue(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    /**
     * A job whose children fail alone; mask is the call's default-argument mask.
     */
    @JvmStatic
    fun createJob(parent: Job?, mask: Int): CompletableJob = SupervisorJob(parent)

    @JvmStatic
    fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = kotlin.lazy(mode, initializer)
}
