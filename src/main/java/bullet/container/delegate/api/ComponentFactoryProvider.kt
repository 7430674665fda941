/*
 * Supplies a function that builds a ContainerCallbacks when run with a ContextProviderFactory as
 * receiver.
 */
package bullet.container.delegate.api

import app.kit.context.ContextProviderFactory

interface ComponentFactoryProvider {
    fun getFactory(): (ContextProviderFactory.() -> ContainerCallbacks)
}
