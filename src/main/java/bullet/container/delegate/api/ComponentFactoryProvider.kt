package bullet.container.delegate.api

import app.kit.provider.ContainerEventRegistry

interface ComponentFactoryProvider {
    /**
     * Builds the callbacks with the provider factory as receiver.
     */
    fun getFactory(): (ContainerEventRegistry.ContextProviderFactory.() -> ContainerCallbacks)
}
