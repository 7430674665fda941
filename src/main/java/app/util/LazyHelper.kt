package app.util

object LazyHelper {
    @JvmStatic
    fun <T> lazyOf(mode: LazyThreadSafetyMode, creator: () -> T): Lazy<T> = lazy(mode, creator)
}
