package rifle.ad.webinfo

import android.webkit.ValueCallback
import android.webkit.WebView
import app.rifle.base.runtime.thread.MainThreadExecutor
import app.ad.params.PluginFactory
import app.ad.params.bundle.AdViewModel
import java.lang.ref.WeakReference

/**
 * 回传信息获取任务
 */
class WebViewPageLoadTask(private val webViewRef: WeakReference<WebView>, private val ad: PluginFactory) : Runnable {

    override fun run() {
        val webView = webViewRef.get() ?: return
        val webUrl = webView.url
        // 判断返回的url是否为空
        if (webUrl.isNullOrEmpty()) {
            if (ad is AdViewModel) {
                MainThreadExecutor.getExecutor().execute(UrlEmptyMonitorTask(ad))
            }
        } else {
            webView.evaluateJavascript(
                    "encodeURIComponent(document." +
                            "documentElement.outerHTML)",
                    PageHtmlCallback(webUrl)
            )
        }
    }

    class PageHtmlCallback(private val url: String) : ValueCallback<String?> {

        override fun onReceiveValue(value: String?) {
            val manager = WebInfoManager.instance
            manager.putPageHtml(manager.encodeUrl(url), value)
        }
    }
}
