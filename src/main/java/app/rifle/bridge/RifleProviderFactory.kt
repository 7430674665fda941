/*
 * Serves one lazily built RifleDefaultResourceLoader as the ResourceProvider for this
 * ProviderSource, and gives it the caller's ContextProviderFactory on each request.
 */
package app.rifle.bridge

import android.app.Application
import app.bullet.core.resource.ProviderSource
import app.bullet.core.resource.ResourceProvider
import app.kit.context.ContextProviderFactory
import app.rifle.initializer.resourceloader.RifleDefaultResourceLoader
import app.rifle.params.LoadParams

class RifleProviderFactory(
    private val application: Application,
    private val loaderBuilder: LoadParams?
) : ProviderSource {
    /**
     * Built without synchronization and then reused, so each later provideResourceLoader call
     * overwrites the providerFactory of the same loader.
     */
    private val resourceLoader by lazy(LazyThreadSafetyMode.NONE) {
        RifleDefaultResourceLoader(
            application, null, false
        )
    }

    override fun provideResourceLoader(providerFactory: ContextProviderFactory): ResourceProvider {
        resourceLoader.apply {
            this.providerFactory = providerFactory
        }
        return this.resourceLoader
    }
}
