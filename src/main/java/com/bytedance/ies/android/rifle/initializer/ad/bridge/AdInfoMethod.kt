package com.bytedance.ies.android.rifle.initializer.ad.bridge

import app.ad.params.bundle.AdViewModel
import app.kit.bridge.merge.BaseKitApi
import app.kit.bridge.merge.JsMethodSpec
import app.kit.context.ContextProviderFactory
import org.json.JSONObject

/**
 * The ad page's "adInfo" method: the page is answered the ad it shows (its id, creative id and log
 * extra); a page opened without ad params is told there is none.
 */
class AdInfoMethod(providerFactory: ContextProviderFactory) : BaseKitApi(providerFactory) {
    override val name: String = "adInfo"

    init {
        scope = JsMethodSpec.Visibility.PUBLIC
    }

    override fun invoke(params: JSONObject, callback: JsMethodSpec.MethodCallback) {
        val ad = contextProviderFactory.get(AdViewModel::class.java)
        val adId = ad?.adId?.value ?: 0L
        if (ad == null || adId <= 0L) {
            callback.onError(-1, "no ad info")
            return
        }
        callback.onSuccess(JSONObject().put("ad_id", adId).put("cid", ad.creativeId.value).put("log_extra", ad.logExtra.value))
    }
}
