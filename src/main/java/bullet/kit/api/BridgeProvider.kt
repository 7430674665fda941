package bullet.kit.api

import app.kit.bridge.merge.BridgeModule
import app.kit.bridge.merge.JsMethodSpec
import app.kit.context.ContextProviderFactory
import bullet.pipeline.Processor

interface BridgeProvider {
    /**
     * Defaults to no bridge factory; only createBridges must be implemented.
     */
    fun getBridgeFactory(contextProviderFactory: ContextProviderFactory): Processor<Any>? = null

    fun getProviders(contextProviderFactory: ContextProviderFactory): List<BridgeModule> = emptyList()

    /**
     * Called once for each container context passed to the instance.
     */
    fun createBridges(contextProviderFactory: ContextProviderFactory): List<JsMethodSpec>
}
