package app.jsbridge.core.impl

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.jsbridge.core.api.JsHandler
import app.web.hybrid.bridge.core.CallContext
import app.web.hybrid.bridge.core.CallRejectedException
import app.web.hybrid.bridge.core.CallRequest
import app.web.hybrid.bridge.core.JsLog
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Puts a built bridge into a web view: the page calls `<bridgeName>.call(message)` and the call
 * goes to the bridge's dispatcher.
 */
class JsEnvironment private constructor(private val webView: WebView, private val state: PlayerState) {

    @JvmField
    val handler: JsHandler = object : JsHandler {
        override fun isSafeUrl(url: String?): Boolean {
            val urlHost = url?.let { Uri.parse(it).host } ?: return false
            return state.config.safeHosts.any { urlHost == it || urlHost.endsWith(".$it") }
        }

        override fun sendJsEvent(eventName: String?, data: JSONObject?) {
            state.send(JSONObject().put("__msg_type", "event").put("__event_id", eventName).put("__params", data ?: JSONObject()))
        }

        override fun onResourceLoaded(url: String?) {
            shouldOverride(url)
        }

        override fun shouldOverride(url: String?): Boolean {
            if (url == null || !url.startsWith("$BRIDGE_SCHEME://")) {
                return false
            }
            webView.evaluateJavascript("javascript:${state.config.bridgeName}._fetchQueue()") { queue ->
                val calls = try { JSONArray(JSONTokener(queue).nextValue().toString()) } catch (e: Exception) { JSONArray() }
                for (i in 0 until calls.length()) {
                    calls.optJSONObject(i)?.let { call(it.toString()) }
                }
            }
            return true
        }
    }

    @JavascriptInterface
    fun call(message: String) {
        webView.post {
            try {
                val json = JSONObject(message)
                val request = CallRequest(json.optString("func"), json.optJSONObject("params")?.toString() ?: "{}",
                    json.optString("__callback_id"))
                request.type = json.optString("__msg_type")
                request.namespace = json.optString("namespace")
                val result = state.dispatcher.dispatch(request, CallContext(webView.url))
                if (result != null && result.success) {
                    state.host.sendResponse(result.data, request)
                }
            } catch (e: CallRejectedException) {
                JsLog.logInfo("call rejected: $message")
            } catch (e: Exception) {
                JsLog.logError("call failed: $message", e)
            }
        }
    }

    companion object {
        private const val BRIDGE_SCHEME = "bytedance"

        @SuppressLint("JavascriptInterface", "AddJavascriptInterface")
        @JvmStatic
        fun create(webView: WebView, state: PlayerState): JsEnvironment {
            val environment = JsEnvironment(webView, state)
            webView.addJavascriptInterface(environment, state.config.bridgeName)
            return environment
        }
    }
}
