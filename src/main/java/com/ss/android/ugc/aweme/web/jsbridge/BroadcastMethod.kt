/*
 * Forwards the page's params as a "notification" bridge event through EventPoster, then replies
 * success with an empty string.
 */
package com.ss.android.ugc.aweme.web.jsbridge

import app.shared.base.web.bridge.event.EventPoster
import app.shared.base.web.bridge.method.BridgeEvent
import org.json.JSONException
import org.json.JSONObject

class BroadcastMethod : BaseCommonJavaMethod(null) {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun invoke(params: JSONObject?, callback: JsMethodHandler?) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(params, callback), this, changeQuickRedirect, false, 22674).isSupported) {
            return
        }
        // If posting throws a JSONException, the caller gets failure -1 with an empty message;
        // other exceptions are not caught here.
        try {
            postNotification(params)
            callback!!.onSuccess("")
        } catch (e: JSONException) {
            callback!!.onFailure(-1, "")
            e.printStackTrace()
        }

    }

    private fun postNotification(params: JSONObject?) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 22675).isSupported) {
            return
        }
        // The whole params object, or null, becomes the event payload.
        EventPoster.post(BridgeEvent("notification", params))
    }
}
