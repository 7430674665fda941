/*
 * A singleton that forwards WebViewHandler calls to the handler stored in instance. With no
 * handler set, shouldOverride returns false, createWebView returns null and register does nothing.
 */
package web.bridge

import android.content.Context
import android.webkit.WebView
import web.bridge.handler.WebViewHandler
import web.bridge.callback.WebViewCallback

object WebViewBridge: WebViewHandler {

    @JvmField
    var instance: WebViewHandler? = null

    override fun shouldOverride(url: String, view: WebView, byUser: Boolean): Boolean {
        return instance?.shouldOverride(url, view, byUser) ?: false
    }

    override fun createWebView(context: Context, url: String): WebView? {
        return instance?.createWebView(context, url)
    }


    /**
     * Returns the bridge rather than the delegate's result, so chained calls still go through
     * instance.
     */
    override fun register(url: String, callback: WebViewCallback): WebViewHandler {
        instance?.register(url, callback)
        return this
    }
}
