/*
 * WebView client for the community-regulation page that reports load results back to its
 * CommunityRegulationFragment. When a page finishes, the fragment's status view is hidden after a
 * delay. When a main-frame request fails in portrait-orientation flavors, the WebView is hidden
 * and a dialog offers to close the activity.
 */
package app.carplay.settings

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import d.s.a.executor.MainExecutor
import app.theme.appearance.flavor.FlavorChecker
import app.dialog.DmtDialog.AlertDialogBuilder
import com.ss.android.ugc.aweme.R

class RegulationWebViewClient constructor(
    private val webView: WebView,
    private val fragment: CommunityRegulationFragment
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The status view stays up for 2500 ms after every finished page before a() is called and
        // it is hidden.
        MainExecutor.postDelayed(
            {
                fragment.statusView.a()
                fragment.statusView.visibility = View.GONE
            }, 2500
        )
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)

        // Without a request there is no way to tell which frame failed, so nothing is shown.
        if (null == request) return

        // Failures of subresources such as images are ignored; only a failed main document
        // triggers the dialog.
        if (request.isForMainFrame && FlavorChecker.isPortraitOrientation()) {
            webView.visibility = View.GONE
            AlertDialogBuilder(fragment.context)
                .setMessage(R.string.retry_when_internet_available)

                .run {
                    // The theme is set on the builder before create() and build().
                    themeResId = android.R.style.Theme_Material_Dialog
                    this
                }
                .setPositiveButton(R.string.confirm) { _, _ ->
                    fragment.activity?.finish()
                }
                .create()
                .build()
        }
    }
}
