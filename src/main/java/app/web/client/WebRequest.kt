package app.web.client

import android.webkit.WebResourceRequest

/**
 * A request of a page as the container's delegates see it.
 */
class WebRequest(
    @JvmField val url: String,
    @JvmField val method: String?,
    @JvmField val headers: Map<String, String>,
    @JvmField val isForMainFrame: Boolean
)

fun WebResourceRequest.convert(): WebRequest =
    WebRequest(url.toString(), method, requestHeaders ?: emptyMap(), isForMainFrame)
