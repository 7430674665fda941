package rifle.ad.webinfo

import android.view.View
import com.bytedance.ies.bullet.ui.common.view.SSWebView

/**
 * Handles a container's downloads: its download bar, and the WebView's download listener.
 */
interface DownloadViewHandler {
    fun bindDownloadBar(containerView: View, webView: SSWebView?)

    fun clearDownloadListener(containerView: View, webView: SSWebView?)

    fun setDownloadListener(webView: SSWebView?)
}
