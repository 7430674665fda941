package app.web.hybrid.prefetch.core

import app.hybrid.jsb.web.routing.CallOutcome
import app.routing.Request
import app.routing.Response
import org.json.JSONObject

/**
 * One prefetch request in flight: sends the request through the network and completes its
 * response with the answer.
 */
class PrefetchProcess(private val request: Request, private val network: CallOutcome) {
    @JvmField
    val response = Response()

    fun start(): Response {
        network.request(request) { body, error ->
            if (body != null) response.complete(Result(body)) else response.fail(error ?: IllegalStateException("no answer"))
        }
        return response
    }

    /**
     * What the page gets: `{"cached": 0|1, "raw": <answer body>}`.
     */
    class Result(@JvmField val body: JSONObject, @JvmField val cached: Boolean = false) {
        fun toJson(): JSONObject = JSONObject().put("cached", if (cached) 1 else 0).put("raw", body)
    }
}
