package com.bytedance.ies.android.rifle.initializer.bridge

import app.bridge.BridgeAction
import app.bridge.StringParams
import app.kit.bridge.merge.BaseKitApi
import app.kit.bridge.merge.JsMethodSpec
import app.kit.context.ContextProviderFactory
import app.rifle.bridge.EventBus
import org.json.JSONObject

/**
 * The page's "updateNavBar" method: its bar type goes to the open containers' title bars.
 */
class UpdateNavBarMethod(providerFactory: ContextProviderFactory) : BaseKitApi(providerFactory) {
    override val name: String = "updateNavBar"

    override fun invoke(params: JSONObject, callback: JsMethodSpec.MethodCallback) {
        EventBus.getInstance().dispatch(BridgeAction.UPDATE_NAV_BAR, StringParams(params.optString("type")))
        callback.onSuccess(JSONObject())
    }
}
