package com.ss.android.ugc.aweme.web.jsbridge

import android.content.Context
import app.web.hybrid.bridge.legacy.LegacyHandler
import app.web.hybrid.bridge.legacy.LegacyMessage
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * A JS bridge method that a page calls with its params and a handler for the answer. As a legacy
 * handler of the bridge, its answer fills the call's result: code 1 and the data's fields, or the
 * failure's code and message.
 */
abstract class BaseCommonJavaMethod(@JvmField val contextRef: WeakReference<Context>?) : LegacyHandler {
    abstract fun invoke(params: JSONObject?, callback: JsMethodHandler?)

    override fun call(message: LegacyMessage, result: JSONObject) {
        invoke(message.params, object : JsMethodHandler {
            override fun onSuccess(data: Any?) {
                result.put("code", 1)
                (data as? JSONObject)?.let { json -> json.keys().forEach { result.put(it, json.get(it)) } }
            }

            override fun onFailure(code: Int, msg: String?) {
                result.put("code", code).put("msg", msg)
            }
        })
    }
}
