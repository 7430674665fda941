package app.routing

import org.json.JSONObject

/**
 * Sends the web container's prefetch requests: GET, or POST with a body of the given MIME type;
 * the callback gets the answer's body or the error.
 */
interface RouteHandler {
    interface Callback {
        fun onSuccess(body: JSONObject)

        fun onError(error: Throwable)
    }

    fun get(url: String, headers: Map<String, String>, callback: Callback)

    fun post(url: String, headers: Map<String, String>, mimeType: String, body: JSONObject, callback: Callback)

    /**
     * A GET that may skip the cache (force) and carry form params; by default a plain GET.
     */
    fun getWithParams(url: String, headers: Map<String, String>, force: Boolean, bodyParams: Map<String, String>?, callback: Callback) {
        get(url, headers, callback)
    }

    /**
     * A POST that may skip the cache (force) and carry form params; by default a plain POST.
     */
    fun postWithParams(url: String, headers: Map<String, String>, mimeType: String, body: JSONObject, force: Boolean,
                       bodyParams: Map<String, String>?, callback: Callback) {
        post(url, headers, mimeType, body, callback)
    }
}
