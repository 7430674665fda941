package app.webkit.delegate

import app.ad.params.base.BaseParams
import app.kit.context.ContextProviderFactory
import app.param.ValueDispatcher

/**
 * The web provider's page settings of a container context: a page's params come as the plain
 * params bundle.
 */
class RifleWebSettings(providerFactory: ContextProviderFactory) : LegacyBridgeFactory() {
    override fun createLegacyBridge(providerFactory: ContextProviderFactory): ValueDispatcher = BaseParams()
}
