package com.bytedance.ies.android.rifle.initializer.bridge

import app.kit.bridge.merge.BaseKitApi
import app.kit.bridge.merge.JsMethodSpec
import app.kit.context.ContextProviderFactory
import com.ss.android.ugc.aweme.app.AwemeApplication
import d.s.a.tasks.ActivityTracker
import org.json.JSONObject

/**
 * The ad page's "sendAdLog" method: the page's ad event (tag, label, the ad id as value, its
 * extra) goes to the event log.
 */
class SendAdLogMethod(providerFactory: ContextProviderFactory) : BaseKitApi(providerFactory) {
    override val name: String = "sendAdLog"

    override fun invoke(params: JSONObject, callback: JsMethodSpec.MethodCallback) {
        val tag = params.optString("tag")
        val label = params.optString("label")
        if (tag.isEmpty() || label.isEmpty()) {
            callback.onError(-3, "tag and label are required")
            return
        }
        ActivityTracker.sendEvent(AwemeApplication.getApplication(), "umeng", tag, label, params.optLong("value"),
            params.optLong("ext_value"), false, params.optJSONObject("extra"))
        callback.onSuccess(JSONObject())
    }
}
