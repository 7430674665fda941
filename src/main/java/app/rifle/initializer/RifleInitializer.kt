package app.rifle.initializer

import app.ad.container.AdBridgeProvider
import app.bullet.core.AppKitProvider
import app.kit.context.ContextProviderFactory
import app.rifle.container.CommonRootContainer
import bullet.container.delegate.api.ContainerCallbacks
import bullet.kit.api.RendererProvider

/**
 * The kit layer the web containers are bound to: the default kit gives each page a
 * CommonRootContainer; a package's kit goes into [kits] under its name (the ad package's builds
 * the ad page).
 */
class RifleInitializer private constructor() {
    val kits: MutableMap<String, AppKitProvider.Kit> = linkedMapOf("package_rifle_ad" to AppKitProvider.Kit(AdBridgeProvider(null)))

    private val defaultKit = AppKitProvider.Kit(object : RendererProvider {
        override fun createRenderer(containerContext: ContextProviderFactory): ContainerCallbacks =
            CommonRootContainer(containerContext)
    })

    private val providerFactory = ContextProviderFactory()

    private val coreProvider = CoreProvider { AppKitProvider(kits, defaultKit, providerFactory) }

    fun getCoreProvider(): CoreProvider = coreProvider

    /** Gives a container view the kits it builds its pages from. */
    fun interface CoreProvider {
        fun getKitApi(): Any
    }

    companion object {
        @JvmStatic
        val instance: RifleInitializer by lazy { RifleInitializer() }
    }
}
