package app.hybrid.jsb.web.routing

import app.routing.Request
import org.json.JSONObject

/**
 * The network that prefetch requests go through: calls back with the answer body, or the error.
 */
interface CallOutcome {
    fun request(request: Request, callback: (JSONObject?, Throwable?) -> Unit)
}
