package com.bytedance.ies.android.rifle.initializer.ad.bridge

import app.ad.params.bundle.AdViewModel
import app.kit.bridge.merge.BaseKitApi
import app.kit.bridge.merge.JsMethodSpec
import app.kit.context.ContextProviderFactory
import org.json.JSONObject

/**
 * The ad page's "adInfo" method: the page asks for the ad it shows; a page opened without ad
 * params is told there is none.
 */
class AdInfoMethod(providerFactory: ContextProviderFactory) : BaseKitApi(providerFactory) {
    override val name: String = "adInfo"

    init {
        scope = JsMethodSpec.Visibility.PUBLIC
    }

    override fun invoke(params: JSONObject, callback: JsMethodSpec.MethodCallback) {
        val adId = contextProviderFactory.get(AdViewModel::class.java)?.adId?.value ?: 0L
        if (adId <= 0L) {
            callback.onError(-1, "no ad info")
        }
    }
}
