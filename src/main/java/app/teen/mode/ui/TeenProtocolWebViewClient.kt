/*
 * WebView client for the protocol page that reports loading progress to its TeenProtocolFragment
 * and handles failed loads. When a page starts, it shows the fragment's loading status, and when a
 * page finishes, it hides it; each of these callbacks calls the superclass first and logs a debug
 * line. On an error for the main frame, and only when FlavorChecker.isPortraitOrientation() is
 * true, it hides the web view and builds an alert with the retry_when_internet_available message.
 * The alert's confirm button finishes the host activity.
 */
package app.teen.mode.ui

import android.content.DialogInterface
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.common.widget.CarPlayWebView
import app.theme.appearance.flavor.FlavorChecker
import app.dialog.DmtDialog.AlertDialogBuilder

class TeenProtocolWebViewClient(private val webView: CarPlayWebView, private val fragment: TeenProtocolFragment) :
    WebViewClient() {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if (PatchProxy.proxy(arrayOf(view, url), this, changeQuickRedirect, false, 21552).isSupported) {
            return
        }
        super.onPageFinished(view, url)
        Logger.d("wangtao", "finish")
        // hideStatusView is called with its default delay of zero.
        fragment.hideStatusView()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (PatchProxy.proxy(arrayOf(view, url, favicon), this, changeQuickRedirect, false, 21551).isSupported) {
            return
        }
        super.onPageStarted(view, url, favicon)
        Logger.d("wangtao", "pageStarted")
        fragment.showLoadingStatus()
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        if (PatchProxy.proxy(arrayOf(view, request, error), this, changeQuickRedirect, false, 21550).isSupported) {
            return
        }
        super.onReceivedError(view, request, error)
        // Errors for subresources such as images or scripts are ignored, and a null request counts
        // as not being for the main frame.
        if (request?.isForMainFrame == true && FlavorChecker.isPortraitOrientation()) {
            webView.visibility = View.GONE
            val builder = AlertDialogBuilder(fragment.context)
                    .setMessage(R.string.retry_when_internet_available)
            builder.themeResId = android.R.style.Theme_Material_Dialog
            builder.setPositiveButton(R.string.confirm,
                            object : DialogInterface.OnClickListener {
                                var changeQuickRedirect: ChangeQuickRedirect? = null
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 21549).isSupported) {
                                        return
                                    }
                                    // fragment.activity is null once the fragment is detached, in
                                    // which case the tap finishes nothing.
                                    fragment.activity?.finish()
                                }

                            })
                    .create().build()
        }
    }
}
