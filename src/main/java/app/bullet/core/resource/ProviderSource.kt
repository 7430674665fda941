package app.bullet.core.resource

import app.kit.context.ContextProviderFactory

/**
 * Gives a page's services the resource loader its pages load through.
 */
interface ProviderSource {
    fun provideResourceLoader(providerFactory: ContextProviderFactory): ResourceProvider
}
