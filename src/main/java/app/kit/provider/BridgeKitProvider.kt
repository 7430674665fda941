package app.kit.provider

import app.kit.context.ContextProviderFactory
import app.param.ValueDispatcher
import app.webkit.WebKitDelegatesProvider
import app.webkit.WebKitSettingsProvider
import bullet.container.delegate.api.ContainerCallbacks
import bullet.kit.api.KitApiProvider

/**
 * A web package's provider under the names the default package gives them: its pages' root
 * container (the kit's renderer), their WebView settings and delegates, and the param bundles
 * (the kit's modules) of each container context.
 */
interface BridgeKitProvider : KitApiProvider {
    fun getRenderer(parser: ContextProviderFactory): ContainerCallbacks?

    fun getWebKitPreferences(parser: ContextProviderFactory): WebKitSettingsProvider?

    fun getWebKitDelegates(parser: ContextProviderFactory): WebKitDelegatesProvider?

    fun otherBridges(parser: ContextProviderFactory): List<ValueDispatcher>

    override fun createRenderer(containerContext: ContextProviderFactory): ContainerCallbacks =
        getRenderer(containerContext)!!

    override fun getModules(containerContext: ContextProviderFactory): List<ValueDispatcher> =
        otherBridges(containerContext)
}
