package app.feed.recommend

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import carplay.browser.view.ReportView
import com.ss.android.ugc.aweme.carplay.common.widget.CarPlayWebView

/**
 * A web page in the car screens, such as the report form; viewCallback hears when the page loads
 * and when its main frame fails.
 */
class CarplayBrowserFragment : Fragment() {
    var viewCallback: ReportView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CarPlayWebView(inflater.context).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    viewCallback?.showLoading()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    viewCallback?.hideLoading()
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    if (request?.isForMainFrame == true) viewCallback?.onError(error?.errorCode ?: 0)
                }
            }
            loadUrl(requireArguments().getString(KEY_URL, ""))
        }

    companion object {
        private const val KEY_URL = "url"

        @JvmStatic
        fun getFragment(url: String) = CarplayBrowserFragment().apply {
            arguments = Bundle().apply { putString(KEY_URL, url) }
        }
    }
}
