package app.util.common.core

/**
 * A lazy value, built once by its initializer on first use, safely across threads.
 */
object CoroutineUtils {
    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)
}
