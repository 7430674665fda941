package app.rifle.initializer

import app.ad.container.AdBridgeProvider
import app.bridge.provider.XBridgeProvider
import app.bullet.core.AppKitProvider
import app.kit.context.ContextProviderFactory

/**
 * The kit layer the web containers are bound to: the default kit (the default package's
 * XBridgeProvider) gives each page a CommonRootContainer and its x-bridge methods; a package's kit
 * goes into [kits] under its name (the ad package's builds the ad page).
 */
class RifleInitializer private constructor() {
    val kits: MutableMap<String, AppKitProvider.Kit> = linkedMapOf("package_rifle_ad" to AppKitProvider.Kit(AdBridgeProvider(null)))

    val defaultKit = AppKitProvider.Kit(XBridgeProvider(null, null))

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
