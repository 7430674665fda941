package app.kit.api

import android.webkit.WebView
import app.jsbridge.config.JsBridgeBuilder
import app.kit.bridge.BulletInstance
import app.webkit.WebChromeClientDelegate

/**
 * A page loaded by the web kit: its WebView, and the chrome client delegate that its page events
 * go to.
 */
interface KitContainerApi : BulletInstance {
    val webView: WebView?

    fun setCallback(callback: WebChromeClientDelegate?)

    /** Makes [builder]'s bridge, built on the page's WebView, the page's one JS bridge. */
    fun useBridge(builder: JsBridgeBuilder)
}
