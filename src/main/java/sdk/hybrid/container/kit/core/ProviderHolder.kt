package sdk.hybrid.container.kit.core

import app.kit.context.ContextProviderFactory
import bullet.container.delegate.api.ContainerCallbacks

/**
 * Holds what a container page is served from.
 */
object ProviderHolder {
    /**
     * Builds the root container of a page from the page's context providers.
     */
    fun interface Provider {
        fun createContainer(factory: ContextProviderFactory): ContainerCallbacks
    }
}
