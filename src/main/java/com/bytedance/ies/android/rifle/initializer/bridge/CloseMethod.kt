package com.bytedance.ies.android.rifle.initializer.bridge

import app.bridge.BridgeAction
import app.bridge.IntegerParams
import app.kit.bridge.merge.BaseKitApi
import app.kit.bridge.merge.JsMethodSpec
import app.kit.context.ContextProviderFactory
import app.rifle.bridge.EventBus
import app.rifle.container.CommonRootContainer
import bullet.container.delegate.api.ContainerCallbacks
import org.json.JSONObject

/**
 * The page's "close" method: closes the container whose page calls it.
 */
class CloseMethod(providerFactory: ContextProviderFactory) : BaseKitApi(providerFactory) {
    override val name: String = "close"

    init {
        scope = JsMethodSpec.Visibility.PUBLIC
    }

    override fun invoke(params: JSONObject, callback: JsMethodSpec.MethodCallback) {
        val webView = (contextProviderFactory.get(ContainerCallbacks::class.java) as? CommonRootContainer)?.webView
        if (webView == null) {
            callback.onError(0, "no container")
            return
        }
        callback.onSuccess(JSONObject())
        EventBus.getInstance().dispatch(BridgeAction.CLOSE, IntegerParams(webView.hashCode()))
    }
}
