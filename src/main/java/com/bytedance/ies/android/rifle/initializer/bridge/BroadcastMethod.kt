package com.bytedance.ies.android.rifle.initializer.bridge

import app.bridge.BridgeAction
import app.bridge.JsonParams
import app.kit.bridge.merge.BaseKitApi
import app.kit.bridge.merge.JsMethodSpec
import app.kit.context.ContextProviderFactory
import app.rifle.bridge.EventBus
import org.json.JSONObject

/**
 * The page's "broadcast" method: its params go to every open page as a "notification" event.
 */
class BroadcastMethod(providerFactory: ContextProviderFactory) : BaseKitApi(providerFactory) {
    override val name: String = "broadcast"

    override fun invoke(params: JSONObject, callback: JsMethodSpec.MethodCallback) {
        EventBus.getInstance().dispatch(BridgeAction.BROADCAST, JsonParams(params))
        callback.onSuccess(JSONObject())
    }
}
