package app.web.client

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A web container's web view: keeps the url that its current page started loading from.
 */
open class PageWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    private var pageStartUrl: String? = null

    fun setPageStartUrl(url: String?) {
        pageStartUrl = url
    }

    fun getPageStartUrl(): String? = pageStartUrl
}
