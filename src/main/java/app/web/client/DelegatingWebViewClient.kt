/*
 * Forwards Android WebView callbacks from one WebViewClient to the WebContainer's monitor host,
 * its bridge handler, its resolver (a ViewComponent) and its list of delegates. Intercepted
 * requests are first served from the container's loader cache, offline manager and offline rules.
 * Every override first calls PatchProxy.proxy with the shared changeQuickRedirect and its own
 * integer id; when that reports isSupported, the method returns at once and none of the logic
 * below it runs. Notification callbacks call every delegate in list order and swallow
 * BridgeException. Callbacks that return a value stop at the first delegate that returns without
 * throwing.
 */
package app.web.client

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.kit.bridge.DebugLogger
import app.kit.exception.BridgeException
import app.ui.common.delegate.ViewComponent
import app.jsbridge.config.JsBridgeBuilder
import d.h.l.b.c.b.offline.OfflineSingleton
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

// Handles general errors such as showing the error page, and forwards WebView events to the
// delegates added to WebContainer.
class DelegatingWebViewClient constructor(val container: WebContainer, val resolver: ViewComponent) : WebViewClient() {


    override fun onLoadResource(view: WebView?, url: String?) {
        // Id 2298 names this method to PatchProxy; a supported result skips the super call, the
        // monitoring and all forwarding.
        if (PatchProxy.proxy(arrayOf<Any?>(view, url), this, changeQuickRedirect, false, 2298).isSupported) {
            return
        }
        super.onLoadResource(view, url)

        // 统计资源加载
        WebContainer.monitorHostOf(container)?.onLoadResource(url)

        // The bridge handler sees the resource before the delegates; with no bridgeBuilder or
        // handler the ?. chain skips it.
        container.bridgeBuilder?.handler?.onResourceLoaded(url)
        // Each delegate is called even if an earlier one threw BridgeException; any other
        // exception type propagates out of the callback and stops the loop.
        container.delegates.forEach { delegate ->
            try {
                delegate.onLoadResource(container, url)
            } catch (e: BridgeException) {
                // ignore
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, url), this, changeQuickRedirect, false, 2296).isSupported) {
            return
        }
        super.onPageFinished(view, url)
        DebugLogger.log(container, "onPageFinished on url:$url")

        // This runs before monitoring, the resolver and the delegates, and runs even for a null
        // url; only the Uri block below is skipped when url is null.
        container.onPageFinishedInternal()

        // Uri.parse does not validate its input, so any non-null url string reaches the monitor
        // and resolver.onUriLoaded.
        url?.let { Uri.parse(it) }?.let { uri ->
            // 统计页面加载完成
            var uriCopy = uri
            WebContainer.monitorHostOf(container)?.onPageFinished(uriCopy)

            resolver.onUriLoaded(uriCopy)
        }

        // 向页面注入 reactId
        view?.let { JsBridgeBuilder.appendJSForReactVC(it, container.bridgeConfig.reactId) }

        container.delegates.forEach { delegate ->
            try {
                delegate.onPageFinished(container, url)
            } catch (e: BridgeException) {
                // ignore
            }
        }
    }


    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, url, favicon), this, changeQuickRedirect, false, 2287).isSupported) {
            return
        }
        super.onPageStarted(view, url, favicon)
        url?.let { Uri.parse(it) }?.let { uri ->
            // 统计页面开始加载
            WebContainer.monitorHostOf(container)?.onPageStarted(uri)

        }

        // The start URL is recorded on the container's own view, not on the view argument, so the
        // container's field is null-checked here.
        if (container.mWebView != null) {
            container.mWebView.setPageStartUrl(url)
        }

        container.delegates.forEach { delegate ->
            try {
                delegate.onPageStarted(container, url, favicon)
            } catch (e: BridgeException) {
                // ignore
            }
        }

    }


    // This method was deprecated in API level 23. Use onReceivedError(WebView, WebResourceRequest, WebResourceError) instead.
    // But Android version before 23 keeps emitting onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, errorCode, description, failingUrl), this, changeQuickRedirect, false, 2288).isSupported) {
            return
        }

        super.onReceivedError(view, errorCode, description, failingUrl)

        // Logging happens on every API level; the work after the version check runs only below API
        // 23.
        DebugLogger.log(container, "onReceivedError, errorCode:$errorCode, description:$description")

        // This method was deprecated in API level 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23+ the WebResourceRequest overload handles display, monitoring and
            // delegates, and its super call forwards main-frame errors to this overload, so
            // returning here keeps each error from being handled twice.
            return
        }

        WebContainer.monitorHostOf(container)?.onReceivedError(errorCode, description, failingUrl)

        // There is no main-frame check here, unlike the newer overload, because the platform
        // reports only main-resource errors through this callback.
        container.errorPageUri?.let { errorPageUri ->
            resolver.showLoadError(errorPageUri, LoadError(errorCode, description, failingUrl))
        }


        container.delegates.forEach { delegate ->
            try {
                delegate.onReceivedError(container, errorCode, description, failingUrl)
            } catch (e: BridgeException) {
                // ignore
            }
        }
    }


    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, handler, host, realm), this, changeQuickRedirect, false, 2299).isSupported) {
            return
        }
        super.onReceivedHttpAuthRequest(view, handler, host, realm)

        DebugLogger.log(container, "onReceivedHttpAuthRequest, host:$host, realm:$realm")

        container.delegates.forEach { delegate ->
            try {
                delegate.onReceivedHttpAuthRequest(container, handler, host, realm)
            } catch (e: BridgeException) {
                // ignore
            }
        }
    }


    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, request, errorResponse), this, changeQuickRedirect, false, 2294).isSupported) {
            return
        }
        super.onReceivedHttpError(view, request, errorResponse)

        DebugLogger.log(container, "onReceivedHttpError, request:$request, errorResponse:$errorResponse")

        WebContainer.monitorHostOf(container)?.onReceivedHttpError(request, errorResponse)
        container.delegates.forEach { delegate ->
            try {
                // Delegates get the request through convert(); a null request is passed as null
                // without calling it.
                delegate.onReceivedHttpError(container, request?.convert(), errorResponse)
            } catch (e: BridgeException) {
                // ignore
            }
        }
    }


    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, handler, error), this, changeQuickRedirect, false, 2293).isSupported) {
            return
        }
        super.onReceivedSslError(view, handler, error)
        DebugLogger.log(container, "onReceivedSslError, error:$error")

        WebContainer.monitorHostOf(container)?.onReceivedSslError(error)
        container.delegates.forEach { delegate ->
            try {
                delegate.onReceivedSslError(container, handler, error)
            } catch (e: BridgeException) {
                // ignore
            }
        }
    }


    // This method was introduced in API level 26.
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(view, detail), this, changeQuickRedirect, false, 2300)
        if (result.isSupported) {
            return result.result as Boolean
        }
        DebugLogger.log(container, "onRenderProcessGone, detail:$detail")

        WebContainer.monitorHostOf(container)?.onRenderProcessGone(detail)

        // 由第一个未抛出异常的 delegate 决定返回值
        container.delegates.forEach { delegate ->
            try {
                // forEach is inline, so this return leaves onRenderProcessGone itself. With
                // delegates [A throws, B returns true, C], the result is true and C is never
                // called.
                return delegate.onRenderProcessGone(container, detail?.transform())
            } catch (e: BridgeException) {
                // ignore
            }
        }
        // Reached only when the list is empty or every delegate threw BridgeException; the
        // platform default then decides.
        return super.onRenderProcessGone(view, detail)
    }


    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {

        val result = PatchProxy.proxy(arrayOf<Any?>(view, url), this, changeQuickRedirect, false, 2289)
        if (result.isSupported) {
            return result.result as WebResourceResponse?
        }
        // A null url skips all three lookups and goes straight to the delegates. The order is
        // loader cache, offline manager, offline rules, and the first non-null response wins.
        url?.let {
            val response = lookUpLoaderCache(url)
            if (response != null) {
                DebugLogger.log(container, "shouldInterceptRequest loader cache hits on:$url")
                return response
            }
            // Inside run the offline manager is the receiver, so this shouldInterceptRequest is
            // its method, not this client's; the return inside exits the outer method.
            container.offlineManager?.run {
                shouldInterceptRequest(view, url)?.let { response ->
                    DebugLogger.log(container, "shouldInterceptRequest web cache hits on:$url")
                    // isCdn is resolved on the monitor host, the receiver of run, and the hit is
                    // tagged "offline".
                    WebContainer.monitorHostOf(container)?.run {
                        onCacheHit(url, "offline", isCdn(url))
                    }
                    return response
                }
            }

            // Reached only after misses in both earlier lookups and only when offlineRules is set;
            // a hit is tagged "asset".
            container.offlineRules?.let { rules -> OfflineSingleton.findResponse(rules, url) }?.let { response ->
                DebugLogger.log(container, "shouldInterceptRequest asset cache hits on:$url")
                WebContainer.monitorHostOf(container)?.run {
                    onCacheHit(url, "asset", isCdn(url))
                }
                return response
            }
        }

        // The first delegate that returns without throwing decides the response even when it
        // returns null, so the CDN and resource monitoring below run only if the list is empty or
        // every delegate threw.
        container.delegates.forEach { delegate ->
            try {
                return delegate.shouldInterceptRequest(container, url)
            } catch (e: BridgeException) {
                // ignore
            }
        }

        // This point is reached with no cache hit and no delegate answer; url may still be null
        // here.
        WebContainer.monitorHostOf(container)?.run {
            this.onLoadCdn(url, isCdn(url))
        }


        WebContainer.monitorHostOf(container)?.onResourceRequest(url)

        DebugLogger.log(container, "shouldInterceptRequest no cache on:$url")
        return super.shouldInterceptRequest(view, url)
    }


    private fun lookUpLoaderCache(url: String): WebResourceResponse? {
        val result = PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 2295)
        if (result.isSupported) {
            return result.result as WebResourceResponse?
        }
        // With no loader cache the chain yields null, and the as? cast maps any lookup result that
        // is not a WebResourceResponse to null, so the caller treats both as a miss.
        val loaderCache = container.getLoaderCache()
        // 加载器缓存命中时返回缓存的响应，未命中时返回 null
        // A loader-cache hit returns the cached response. A miss returns null.
        return loaderCache?.lookUp(url, container.serviceContext) as? WebResourceResponse
    }


    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(view, url), this, changeQuickRedirect, false, 2291)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Delegates decide first; the bridge handler below is consulted only when the list is
        // empty or every delegate threw BridgeException.
        container.delegates.forEach { delegate ->
            try {
                return delegate.shouldOverrideUrlLoading(container, url)
            } catch (e: BridgeException) {
                // ignore
            }
        }

        // takeIf keeps only true: a handler answer of false or null falls through to super rather
        // than being returned, so the handler can only claim a URL.
        container.bridgeBuilder?.handler?.shouldOverride(url)?.takeIf { it }?.let {
            return it
        }

        return super.shouldOverrideUrlLoading(view, url)

    }


    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(view, request), this, changeQuickRedirect, false, 2297)
        if (result.isSupported) {
            return result.result as Boolean
        }
        container.delegates.forEach { delegate ->
            try {
                return delegate.shouldOverrideUrlLoading(container, request?.convert())
            } catch (e: BridgeException) {
                // ignore
            }
        }
        // The platform default forwards to the String overload with the request URL, where
        // delegates are asked again and the bridge handler gets its turn.
        return super.shouldOverrideUrlLoading(view, request)
    }


    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, request, error), this, changeQuickRedirect, false, 2292).isSupported) {
            return
        }
        // The platform default here forwards main-frame errors to the deprecated overload, which
        // returns early on API 23+.
        super.onReceivedError(view, request, error)
        DebugLogger.log(container, "onReceivedError, request:$request, isForMainFrame:${request?.isForMainFrame} error:$error")


        // error display
        container.errorPageUri?.also { errorPageUri ->

            // only display the error page for main frame requests
            val displayErrorPage = request != null && request.isForMainFrame
            if (displayErrorPage) {
                // When error is null the LoadError gets code 0 and a null description; the URL
                // comes from the request.
                resolver.showLoadError(errorPageUri, LoadError(error?.errorCode
                        ?: 0, error?.description, request?.url?.toString()))
            }
        }

        // Monitoring and delegates run for every error, main-frame or sub-resource, whether or not
        // an error page is configured.
        WebContainer.monitorHostOf(container)?.onReceivedError(request, error)
        container.delegates.forEach { delegate ->
            try {
                delegate.onReceivedError(container, request?.convert(), error?.transform())
            } catch (e: BridgeException) {
                // ignore
            }
        }
    }


    /**
     * changeQuickRedirect is one static field shared by all instances, and each method passes it
     * to PatchProxy with its own id.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // This method was added in API level 21.
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        val result = PatchProxy.proxy(arrayOf<Any?>(view, request), this, changeQuickRedirect, false, 2290)
        if (result.isSupported) {
            return result.result as WebResourceResponse?
        }
        // Delegates are asked before anything else in this overload; no cache lookup happens
        // before them.
        container.delegates.forEach { delegate ->
            try {
                return delegate.shouldInterceptRequest(container, request?.convert())
            } catch (e: BridgeException) {
                // ignore
            }
        }


        // Main-frame monitoring runs only when no delegate answered; sub-resource and null
        // requests skip it.
        if (request != null && request.isForMainFrame) {
            WebContainer.monitorHostOf(container)?.let { monitorHost ->
                val mainFrameUrl = request.url.toString()
                monitorHost.onMainFrame(mainFrameUrl, true)
            }
        }

        // The platform default calls the String overload with the request URL, so the
        // loader-cache, offline and asset lookups happen through this line when no delegate
        // answered.
        return super.shouldInterceptRequest(view, request)
    }

}
