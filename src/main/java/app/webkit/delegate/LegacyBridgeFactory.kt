package app.webkit.delegate

import app.kit.context.ContextProviderFactory
import app.param.ValueDispatcher
import app.webkit.WebKitSettingsProvider

/**
 * A container's page settings that come as the old-style params bundle of each container context.
 */
abstract class LegacyBridgeFactory : WebKitSettingsProvider {
    abstract fun createLegacyBridge(providerFactory: ContextProviderFactory): ValueDispatcher
}
