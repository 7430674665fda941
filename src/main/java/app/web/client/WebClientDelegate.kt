package app.web.client

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceResponse
import app.kit.exception.BridgeException

/**
 * Takes a web container's page events. Each event that a delegate does not override throws
 * BridgeException, so the container asks the next delegate or does its default.
 */
abstract class WebClientDelegate {
    open fun onLoadResource(container: WebContainer, url: String?): Unit = throw BridgeException()

    open fun onPageStarted(container: WebContainer, url: String?, favicon: Bitmap?): Unit = throw BridgeException()

    open fun onPageFinished(container: WebContainer, url: String?): Unit = throw BridgeException()

    open fun onReceivedError(container: WebContainer, errorCode: Int, description: String?, failingUrl: String?): Unit =
        throw BridgeException()

    open fun onReceivedError(container: WebContainer, request: WebRequest?, error: LoadError?): Unit = throw BridgeException()

    open fun onReceivedHttpAuthRequest(container: WebContainer, handler: HttpAuthHandler?, host: String?, realm: String?): Unit =
        throw BridgeException()

    open fun onReceivedHttpError(container: WebContainer, request: WebRequest?, errorResponse: WebResourceResponse?): Unit =
        throw BridgeException()

    open fun onReceivedSslError(container: WebContainer, handler: SslErrorHandler?, error: SslError?): Unit =
        throw BridgeException()

    open fun onRenderProcessGone(container: WebContainer, detail: RenderGone?): Boolean = throw BridgeException()

    open fun shouldInterceptRequest(container: WebContainer, url: String?): WebResourceResponse? = throw BridgeException()

    open fun shouldInterceptRequest(container: WebContainer, request: WebRequest?): WebResourceResponse? =
        throw BridgeException()

    open fun shouldOverrideUrlLoading(container: WebContainer, url: String?): Boolean = throw BridgeException()

    open fun shouldOverrideUrlLoading(container: WebContainer, request: WebRequest?): Boolean = throw BridgeException()
}
