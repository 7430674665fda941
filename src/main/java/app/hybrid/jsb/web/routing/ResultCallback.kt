package app.hybrid.jsb.web.routing

import org.json.JSONObject

/**
 * Gets the answer of a prefetch call, or why it failed.
 */
interface ResultCallback {
    fun onError(throwable: Throwable)

    fun onSuccess(result: JSONObject)
}
