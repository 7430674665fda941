package com.bytedance.ies.android.rifle.initializer.bridge

import app.depend.HostContextHolder
import app.kit.bridge.merge.BaseKitApi
import app.kit.bridge.merge.JsMethodSpec
import app.kit.context.ContextProviderFactory
import org.json.JSONObject

/**
 * The page's "sendMonitorEvent" method: its log goes to the host's monitor under its log type.
 */
class SendMonitorEventMethod(providerFactory: ContextProviderFactory) : BaseKitApi(providerFactory) {
    override val name: String = "sendMonitorEvent"

    override fun invoke(params: JSONObject, callback: JsMethodSpec.MethodCallback) {
        val logType = params.optString("log_type")
        val monitor = HostContextHolder.monitorDepend
        if (logType.isEmpty() || monitor == null) {
            callback.onError(0, "no log type or monitor")
            return
        }
        monitor.monitorCommonLog(logType, params.optJSONObject("data") ?: JSONObject())
        callback.onSuccess(JSONObject())
    }
}
