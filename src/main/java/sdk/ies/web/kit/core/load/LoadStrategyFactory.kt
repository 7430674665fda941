package sdk.ies.web.kit.core.load

import app.kit.context.ContextProviderFactory

/**
 * Makes a container's [LoadStrategy] from its services.
 */
interface LoadStrategyFactory {
    fun create(providerFactory: ContextProviderFactory): LoadStrategy?
}
