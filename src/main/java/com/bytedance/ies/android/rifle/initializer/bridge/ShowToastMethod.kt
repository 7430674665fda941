package com.bytedance.ies.android.rifle.initializer.bridge

import android.content.Context
import android.widget.Toast
import app.depend.HostContextHolder
import app.kit.bridge.merge.BaseKitApi
import app.kit.bridge.merge.JsMethodSpec
import app.kit.context.ContextProviderFactory
import org.json.JSONObject

/**
 * The page's "showToast" method: shows its message in the host's toast, or the system's.
 */
class ShowToastMethod(providerFactory: ContextProviderFactory) : BaseKitApi(providerFactory) {
    override val name: String = "showToast"

    init {
        scope = JsMethodSpec.Visibility.PUBLIC
    }

    override fun invoke(params: JSONObject, callback: JsMethodSpec.MethodCallback) {
        val context = contextProviderFactory.get(Context::class.java)
        val message = params.optString("message")
        if (context == null || message.isEmpty()) {
            callback.onError(0, "no message")
            return
        }
        if (HostContextHolder.hostStyleUIDepend?.showToast(context, message) != true) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        callback.onSuccess(JSONObject())
    }
}
