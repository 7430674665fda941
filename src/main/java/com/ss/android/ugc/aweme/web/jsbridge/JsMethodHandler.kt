package com.ss.android.ugc.aweme.web.jsbridge

/**
 * Answers a JS bridge call: the page's callback gets the data, or the code and message.
 */
interface JsMethodHandler {
    fun onSuccess(data: Any?)

    fun onFailure(code: Int, msg: String?)
}
