package app.bullet.core

import app.kit.context.ContextProviderFactory
import bullet.container.delegate.api.ComponentFactoryProvider
import bullet.container.delegate.api.ContainerCallbacks
import bullet.kit.api.BridgeProvider
import bullet.kit.api.RendererProvider

/**
 * The kits a container view is bound to: the package kits by name, the default kit, and the
 * services shared by the pages they build.
 */
class AppKitProvider(
    val kitMap: Map<String, Kit>,
    val defaultKit: Kit?,
    val providerFactory: ContextProviderFactory
) {
    /**
     * One kit: its services hold the factory of its pages' root containers and, where the kit
     * gives them, its pages' bridges.
     */
    class Kit(renderer: RendererProvider) {
        private val providerFactory = ContextProviderFactory().apply {
            register(ComponentFactoryProvider::class.java, object : ComponentFactoryProvider {
                override fun getFactory(): ContextProviderFactory.() -> ContainerCallbacks =
                    { renderer.createRenderer(this) }
            })
            (renderer as? BridgeProvider)?.let { register(BridgeProvider::class.java, it) }
        }

        fun getProviderFactory(): ContextProviderFactory = providerFactory
    }
}
