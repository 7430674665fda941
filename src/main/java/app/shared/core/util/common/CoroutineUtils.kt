package app.shared.core.util.common

/**
 * Lazy values built by a given initializer, in a given thread-safety mode.
 */
object CoroutineUtils {
    @JvmStatic
    fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)
}
