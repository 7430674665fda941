package app.webkit

/**
 * The client delegates a page's WebView is given; null leaves the WebView's own handling.
 */
interface WebKitDelegatesProvider {
    fun createWebClientDelegate(): AdWebViewClientDelegate?

    fun createWebChromeClientDelegate(): WebChromeClientDelegate?
}
