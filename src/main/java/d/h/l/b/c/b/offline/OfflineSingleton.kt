package d.h.l.b.c.b.offline

import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse

/**
 * Serves urls from offline rules; holds no state.
 */
internal object OfflineSingleton {
    /**
     * The rules' response for the url, typed by the url's file extension; null when no rule
     * matches.
     */
    fun findResponse(rules: OfflineRules, url: String): WebResourceResponse? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "text/html"
        return rules.createResponse(url, mimeType, "")
    }
}
