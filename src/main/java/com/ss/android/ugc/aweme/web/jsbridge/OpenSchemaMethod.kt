/*
 * Bridge handler for opening a schema. After the patch check it reads "schema" from params and
 * never calls the callback, so the page gets no reply.
 */
package com.ss.android.ugc.aweme.web.jsbridge

import org.json.JSONObject

class OpenSchemaMethod : BaseCommonJavaMethod(null) {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun invoke(params: JSONObject?, callback: JsMethodHandler?) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(params, callback), this, changeQuickRedirect, false, 22679).isSupported) {
            return
        }
        // The schema is only read; nothing is opened here
        val schema = params?.optString("schema")
    }
}
