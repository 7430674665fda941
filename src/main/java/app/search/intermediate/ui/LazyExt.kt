/*
 * Kotlin's lazy without locking, so only one thread may touch it.
 */
package app.search.intermediate.ui

fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(LazyThreadSafetyMode.NONE, initializer)
