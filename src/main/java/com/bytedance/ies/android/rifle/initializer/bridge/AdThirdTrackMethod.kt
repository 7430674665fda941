package com.bytedance.ies.android.rifle.initializer.bridge

import app.depend.HostContextHolder
import app.kit.bridge.merge.BaseKitApi
import app.kit.bridge.merge.JsMethodSpec
import app.kit.context.ContextProviderFactory
import org.json.JSONObject

/**
 * The ad page's "adThirdTrack" method: the ad's third-party tracking urls go to the host's tracker.
 */
class AdThirdTrackMethod(providerFactory: ContextProviderFactory) : BaseKitApi(providerFactory) {
    override val name: String = "adThirdTrack"

    override fun invoke(params: JSONObject, callback: JsMethodSpec.MethodCallback) {
        val urls = params.optJSONArray("urls")
        val tracker = HostContextHolder.adThirdTrackerDepend
        if (urls == null || urls.length() == 0 || tracker == null) {
            callback.onError(0, "no urls or tracker")
            return
        }
        tracker.track(params.optString("track_label"), List(urls.length()) { urls.optString(it) },
            params.optLong("ad_id"), params.optString("log_extra"), params)
        callback.onSuccess(JSONObject())
    }
}
