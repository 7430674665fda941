/*
 * Bridge handler for a toast message. After the patch check it reads "message" from params and
 * then throws, so without a patch the callback never gets a reply.
 */
package com.ss.android.ugc.aweme.web.jsbridge

import org.json.JSONObject

class ShowToastMethod : BaseCommonJavaMethod(null) {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun invoke(params: JSONObject?, callback: JsMethodHandler?) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(params, callback), this, changeQuickRedirect, false, 22699).isSupported) {
            return
        }
        // optString gives an empty string for a missing key; a null params gives null.
        val message = params?.optString("message")
        // Always ends here; no toast is shown
        throw NullPointerException()
    }
}
