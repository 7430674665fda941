package app.shared.core.util.common

import kotlin.jvm.functions.Function0

/**
 * Lazy values built by a given initializer, in a given thread-safety mode.
 */
object CoroutineUtils {
    @JvmStatic
    fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: Function0<T>): Lazy<T> = lazy(mode) { initializer.invoke() }
}
