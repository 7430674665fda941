package app.routing

import app.network4.NetworkResponse
import org.json.JSONObject

/**
 * Sends the requests of a web container's prefetch and tells the callback the response.
 */
interface RouteHandler {
    interface Callback {
        fun onResponse(response: NetworkResponse)

        fun onFailure(error: Throwable)
    }

    fun get(url: String, headers: Map<String, String>, callback: Callback)

    fun post(url: String, headers: Map<String, String>, mimeType: String, body: JSONObject, callback: Callback)

    /**
     * A handler that takes no body params leaves such a request unanswered.
     */
    fun getWithParams(url: String, headers: Map<String, String>, force: Boolean, bodyParams: Map<String, String>?, callback: Callback) {}

    fun postWithParams(url: String, headers: Map<String, String>, mimeType: String, body: JSONObject, force: Boolean,
                       bodyParams: Map<String, String>?, callback: Callback) {}
}
