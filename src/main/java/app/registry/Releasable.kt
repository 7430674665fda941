/*
 * Defines the release hook the service registry calls on replaced providers.
 */
package app.registry

interface Releasable<T> {
    fun release()
}
