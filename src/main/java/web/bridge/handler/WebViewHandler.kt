package web.bridge.handler

import android.content.Context
import android.webkit.WebView
import web.bridge.callback.WebViewCallback

/**
 * Creates the web views of the app's pages and decides which URLs they load themselves.
 */
interface WebViewHandler {
    fun shouldOverride(url: String, view: WebView, byUser: Boolean): Boolean

    fun createWebView(context: Context, url: String): WebView?

    fun register(url: String, callback: WebViewCallback): WebViewHandler
}
