/*
 * Optional bridge hooks, each called with a container's context provider factory;
 * KitApiHost.buildKit wraps all three in lambdas that it hands to the instance it creates.
 */
package bullet.kit.api

import app.kit.bridge.merge.BridgeModule
import app.kit.bridge.merge.JsMethodSpec
import app.kit.context.ContextProviderFactory
import bullet.pipeline.Processor

interface BridgeProvider {
    /**
     * Defaults to no bridge factory, no providers and no bridges.
     */
    fun getBridgeFactory(contextProviderFactory: ContextProviderFactory): Processor<Any>? = null

    fun getProviders(contextProviderFactory: ContextProviderFactory): List<BridgeModule> = emptyList()

    fun createBridges(contextProviderFactory: ContextProviderFactory): List<JsMethodSpec> = emptyList()
}
