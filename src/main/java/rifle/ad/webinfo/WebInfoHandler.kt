package rifle.ad.webinfo

import app.network4.NetworkResponse
import app.network4.RequestBuilder
import app.routing.RouteHandler
import org.json.JSONObject
import java.io.IOException

/**
 * Sends the prefetch requests of web containers through the host's network depend.
 */
class WebInfoHandler private constructor() : RouteHandler {
    override fun get(url: String, headers: Map<String, String>, callback: RouteHandler.Callback) {
        send(callback) { RequestBuilder(url).setHeaders(LinkedHashMap(headers)).buildGet() }
    }

    override fun post(url: String, headers: Map<String, String>, mimeType: String, body: JSONObject, callback: RouteHandler.Callback) {
        send(callback) {
            RequestBuilder(url).setHeaders(LinkedHashMap(headers)).setContentType(mimeType)
                .apply { this.body = body.toString().toByteArray(Charsets.UTF_8) }.post()
        }
    }

    private fun send(callback: RouteHandler.Callback, request: () -> NetworkResponse?) {
        val response = try {
            request()
        } catch (e: Exception) {
            callback.onFailure(e)
            return
        }
        if (response != null) callback.onResponse(response) else callback.onFailure(IOException("no response"))
    }

    companion object {
        @JvmStatic
        val instance = WebInfoHandler()
    }
}
