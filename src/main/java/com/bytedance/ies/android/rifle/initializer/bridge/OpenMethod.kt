package com.bytedance.ies.android.rifle.initializer.bridge

import android.content.Context
import app.kit.bridge.merge.BaseKitApi
import app.kit.bridge.merge.JsMethodSpec
import app.kit.context.ContextProviderFactory
import app.rifle.bridge.UrlRouter
import org.json.JSONObject

/**
 * The page's "open" method: opens its url (a web page in a new container, an app link in its
 * screen).
 */
class OpenMethod(providerFactory: ContextProviderFactory) : BaseKitApi(providerFactory) {
    override val name: String = "open"

    override fun invoke(params: JSONObject, callback: JsMethodSpec.MethodCallback) {
        val context = contextProviderFactory.get(Context::class.java)
        if (UrlRouter.openUrl(context, params.optString("url"), null)) {
            callback.onSuccess(JSONObject())
        } else {
            callback.onError(0, "cannot open the url")
        }
    }
}
