package sdk.hybrid.container.rifle.impl.bridge.provider

import app.rifle.container.CommonRootContainer
import sdk.hybrid.container.kit.core.ProviderHolder

/**
 * The rifle kit's provider: each page gets a CommonRootContainer.
 */
object BridgeProviderFactory {
    fun create(): ProviderHolder.Provider = ProviderHolder.Provider { CommonRootContainer(it) }
}
