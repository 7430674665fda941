/*
 * Shows a community-regulation web page inside a car-play settings fragment, with a status view
 * covering it while it loads. onCreateView inflates the layout. onViewCreated then loads the page
 * and wires the back control to DetailClickListener. Loading configures the WebView and attaches a
 * RegulationWebViewClient, which later hides statusView once the page finishes. onDestroy tears
 * the WebView down.
 */
package app.carplay.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.widget.WebViewTweaker
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.common.widget.CarPlayWebView

class CommunityRegulationFragment : BaseFragment() {

    private var webView: WebView? = null
    /**
     * Resolved from the inflated view on first use, without locking, so it must be read on the
     * main thread after onCreateView; RegulationWebViewClient also reads it.
     */
    internal val statusView: DmtStatusView by lazy(LazyThreadSafetyMode.NONE) {
        requireView().findViewById<DmtStatusView>(R.id.user_status_view)
    }
    private val backView: View? by lazy(LazyThreadSafetyMode.NONE) {
        requireView().findViewById<View>(R.id.community_regulation_back)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {

        // Reloads the page each time the fragment is reported as not visible to the user.
        if (!isVisibleToUser) {
            loadWebView()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadWebView()

        backView?.setOnClickListener(DetailClickListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_carplay_community_regulation,
            container,
            false
        )
    }

    override fun onDestroy() {
        // Clearing the reference after destroying keeps the fragment from holding a destroyed
        // WebView.
        WebViewTweaker.destroyWebView(webView)
        webView = null

        super.onDestroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebView() {
        statusView.setBuilder(DmtStatusView.a.a(activity))
        statusView.f()

        // Stored in the field so onDestroy can destroy this same instance.
        webView = requireView().findViewById<CarPlayWebView>(R.id.community_regulation_web_view)

        webView?.apply {

            settings?.javaScriptEnabled = true

            settings?.useWideViewPort = true

            settings?.loadWithOverviewMode = true

            loadUrl("https://regulation.example/page/community")

            // The client gets this fragment so it can hide statusView and show an error dialog.
            webViewClient = RegulationWebViewClient(this, this@CommunityRegulationFragment)

            // Disabling and consuming long clicks keeps WebView's default long-press handling from
            // starting.
            isLongClickable = false
            setOnLongClickListener(ConsumeLongClickListener)
        }
    }
}
