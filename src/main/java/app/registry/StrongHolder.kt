/*
 * Holds a value by strong reference; release does nothing.
 */
package app.registry

class StrongHolder<T>(var value: T) : Releasable<T> {
    override fun release() {}
}
