package sdk.hybrid.container.rifle.impl.bridge.provider

import app.rifle.container.CommonRootContainer
import app.rifle.initializer.RifleInitializer
import sdk.hybrid.container.kit.core.ProviderHolder

/**
 * The rifle kit's provider: each page gets a CommonRootContainer, and the default kit's bridges.
 */
object BridgeProviderFactory {
    fun create(): ProviderHolder.Provider = ProviderHolder.Provider {
        it.attach(RifleInitializer.instance.defaultKit.getProviderFactory())
        CommonRootContainer(it)
    }
}
