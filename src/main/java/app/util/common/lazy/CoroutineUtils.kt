package app.util.common.lazy

object CoroutineUtils {
    /**
     * A value made on its first read, once, whichever thread reads first (the settings objects of
     * AwemeSettingsProvider).
     */
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
}
