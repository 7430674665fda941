/*
 * Lets a Kotlin lambda be submitted as a Callable, so its result reaches the Future.
 */
package app.concurrent

import java.util.concurrent.Callable

class CallableAdapter<T>(private val action: () -> T) : Callable<T> {
    override fun call() = action()
}
