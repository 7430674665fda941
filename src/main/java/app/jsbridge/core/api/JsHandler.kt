package app.jsbridge.core.api

import org.json.JSONObject

/**
 * The page side of a built bridge: which pages may use it, the events sent to them, and the
 * bridge's own urls, by which a page tells that it has queued calls.
 */
interface JsHandler {
    fun isSafeUrl(url: String?): Boolean

    fun sendJsEvent(eventName: String?, data: JSONObject?)

    /**
     * A resource of the page loaded: a bridge url among them makes the page's queued calls run.
     */
    fun onResourceLoaded(url: String?)

    /**
     * True when the url is the bridge's own, which the web view must not load: the page's queued
     * calls run instead.
     */
    fun shouldOverride(url: String?): Boolean
}
