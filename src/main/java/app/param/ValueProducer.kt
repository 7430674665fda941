/*
 * Declares a one-method supplier whose get returns a value of type T.
 */
package app.param

interface ValueProducer<T> {
    fun get(): T
}
