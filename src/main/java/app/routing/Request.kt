package app.routing

import org.json.JSONObject

/**
 * A page's prefetch call: `{"url": ..., "method": "GET"|"POST", "headers": {...}, "data": {...}}`.
 */
class Request(@JvmField val params: JSONObject) {
    val url: String get() = params.optString("url")

    val method: String get() = params.optString("method", "GET")
}
