package d.h.l.b.c.b.offline

import android.webkit.WebResourceResponse
import android.webkit.WebView

/**
 * Manages offline resources for a WebView.
 */
interface OfflineManager {

    /**
     * Sets the resource interceptor.
     */
    fun setInterceptor(interceptor: OfflineInterceptor)

    /**
     * Enables or disables offline mode.
     */
    fun setOfflineEnabled(enabled: Boolean)

    /**
     * Sets the check that decides whether cached data may be served.
     */
    fun setSourceCheck(sourceCheck: OfflineSourceCheck)

    /**
     * Drops whatever the manager holds; the interface shown states no further contract for it.
     */
    fun clear()

    /**
     * Returns the response to serve for the url, or null.
     */
    fun shouldInterceptRequest(view: WebView?, url: String): WebResourceResponse?

}
