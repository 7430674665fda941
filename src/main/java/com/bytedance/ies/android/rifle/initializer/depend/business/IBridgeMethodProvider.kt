package com.bytedance.ies.android.rifle.initializer.depend.business

import app.kit.bridge.merge.JsMethodSpec
import app.kit.context.ContextProviderFactory

/**
 * The host's extra page bridge methods for a web container, added to the built-in ones; null or
 * empty adds none.
 */
interface IBridgeMethodProvider {
    fun createBridges(providerFactory: ContextProviderFactory): List<JsMethodSpec>?
}
