package app.util.lazy.delegate

object CoroutineUtils {
    /**
     * A value made on its first read, once, whichever thread reads first.
     */
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
}
