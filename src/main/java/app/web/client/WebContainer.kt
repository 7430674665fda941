package app.web.client

import android.net.Uri
import android.net.http.SslError
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import app.jsbridge.config.JsBridgeBuilder
import app.kit.context.ContextProviderFactory
import d.h.l.b.c.b.offline.OfflineManager
import d.h.l.b.c.b.offline.OfflineRules
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One web page container: its web view, the delegates that take its page events, its JS bridge,
 * its caches and the monitor that its loads are reported to.
 */
class WebContainer(@JvmField val mWebView: PageWebView?, @JvmField val serviceContext: ContextProviderFactory) {
    /**
     * Told of the container's loads, errors and cache hits.
     */
    interface MonitorHost {
        fun onLoadResource(url: String?)
        fun onPageStarted(uri: Uri)
        fun onPageFinished(uri: Uri)
        fun onReceivedError(errorCode: Int, description: String?, failingUrl: String?)
        fun onReceivedError(request: WebResourceRequest?, error: WebResourceError?)
        fun onReceivedHttpError(request: WebResourceRequest?, errorResponse: WebResourceResponse?)
        fun onReceivedSslError(error: SslError?)
        fun onRenderProcessGone(detail: RenderProcessGoneDetail?)
        fun isCdn(url: String?): Boolean
        fun onCacheHit(url: String, type: String, isCdn: Boolean)
        fun onLoadCdn(url: String?, isCdn: Boolean)
        fun onResourceRequest(url: String?)
        fun onMainFrame(url: String, isMainFrame: Boolean)
    }

    class BridgeConfig {
        /**
         * The id that the page is told as its react view id.
         */
        @JvmField
        var reactId: String? = null
    }

    @JvmField
    val delegates = CopyOnWriteArrayList<WebClientDelegate>()

    @JvmField
    val bridgeConfig = BridgeConfig()

    @JvmField
    var bridgeBuilder: JsBridgeBuilder? = null

    @JvmField
    var monitorHost: MonitorHost? = null

    /**
     * The page shown when a main frame fails to load; none shows no error page.
     */
    @JvmField
    var errorPageUri: Uri? = null

    @JvmField
    var offlineManager: OfflineManager? = null

    internal var offlineRules: OfflineRules? = null

    private var loaderCache: LoaderCache? = null

    /**
     * True once the current page has finished loading.
     */
    var isPageFinished = false
        private set

    fun getLoaderCache(): LoaderCache? = loaderCache

    fun setLoaderCache(cache: LoaderCache?) {
        loaderCache = cache
    }

    fun onPageFinishedInternal() {
        isPageFinished = true
    }

    companion object {
        @JvmStatic
        fun monitorHostOf(container: WebContainer): MonitorHost? = container.monitorHost
    }
}
