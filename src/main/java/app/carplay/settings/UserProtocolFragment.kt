/*
 * Shows the user protocol as a web page inside the settings area. loadWebPage runs when the view
 * is created and again whenever the fragment is shown after being hidden: it configures the
 * CarPlayWebView, loads the themed page and attaches UserProtocolWebViewClient. That client drives
 * the status view, showing loading when a page starts, posting a delayed hide after it finishes,
 * and opening an exit dialog on main-frame errors. Both the system back key and the on-screen back
 * row walk the web history before leaving. Views come from a lazily filled viewCache, while the
 * web view itself is destroyed in afterDestroyView.
 */
package app.carplay.settings

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import app.discovery.header.BackPressInterceptor
import app.theme.appearance.flavor.FlavorChecker
import app.dialog.DmtDialog.AlertDialogBuilder
import app.widget.WebViewTweaker
import com.bytedance.common.utility.Logger
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.common.widget.CarPlayWebView

/**
 * 用户协议Fragment
 */
class UserProtocolFragment : BaseFragment(), BackPressInterceptor {
    /**
     * Kept so back handling can walk the web history; set to null once destroyed in afterDestroyView.
     */
    var webView: WebView? = null
    /**
     * Maps view ids to the views findCachedView has found; it is filled on demand and emptied in
     * afterDestroy.
     */
    var viewCache: HashMap<Int, View?>? = null

    /**
     * Resolved once without locking and then kept even after viewCache is cleared; a null found on
     * first access stays null.
     */
    private val statusView: Lazy<DmtStatusView?> = lazy(LazyThreadSafetyMode.NONE) {
        findCachedView(R.id.user_status_view) as DmtStatusView?
    }

    /**
     * Returns true to consume the back press when the web view has history to go back to. Returns
     * false, leaving the press to the caller, when there is no history or no web view.
     */
    override fun interceptBackPress(): Boolean {
        val webView = webView
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    /**
     * Each reveal reloads the protocol URL and sets up the web view and status view again.
     */
    override fun afterHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            loadWebPage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        loadWebPage()

        // A missing back row is skipped through the safe call.
        val back = findCachedView(R.id.user_protocol_back) as LinearLayout?
        back?.setOnClickListener(UserProtocolBackClickListener(this))
    }

    /**
     * Checks viewCache first. On a miss it needs the root view and returns null while there is
     * none. Otherwise it stores whatever findViewById returns; a stored null reads as a miss, so
     * that id is searched again on the next call.
     */
    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var v = viewCache?.get(viewId)
        if (v == null) {
            v = this.view
            if (v == null) {
                return null
            }
            v = v.findViewById(viewId)
            viewCache?.put(viewId, v)
        }

        return v
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_carplay_user_protocol, container, false)
    }

    override fun afterDestroyView() {
        // The WebView is destroyed before super.afterDestroyView and the field cleared so it is not used
        // afterwards.
        WebViewTweaker.destroyWebView(webView)
        webView = null
        super.afterDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadWebPage() {
        // The status view must exist, or the !! throws; its builder is set again on every call.
        getStatusView()!!.setBuilder(DmtStatusView.a.a(requireActivity()))

        // The field takes the newly found view, so back handling and destruction act on the
        // current one.
        val webView = findCachedView(R.id.user_protocol_web_view) as CarPlayWebView?
        this.webView = webView
        webView?.apply {
            // JavaScript must be enabled for the evaluateJavascript call in onPageFinished to run.
            // Wide viewport together with overview mode fits the page to the view's width.
            this.settings?.apply {
                this.javaScriptEnabled = true
                this.useWideViewPort = true
                this.loadWithOverviewMode = true
            }
            // textZoom is a percentage read from an integer resource; for example, 100 keeps the
            // default text size.
            this.settings?.textZoom = this@UserProtocolFragment.resources.getInteger(R.integer.web_text_size_zoom)
            // A theme suffix is appended to the URL, and a null from the context or the resources adds the
            // text "null".
            this.loadUrl(
                    "https://cdn.example/protocol/user_protocol.html" +
                            this@UserProtocolFragment.context?.resources?.getString(R.string.theme_suffix)
            )
            // The client is given this web view so it can hide the view when a main-frame load
            // fails.
            webViewClient = UserProtocolWebViewClient(this, this@UserProtocolFragment)
            // Long presses are consumed by a shared listener that returns true, so they trigger no
            // default long-press handling.
            isLongClickable = false
            setOnLongClickListener(ConsumeLongClickListener.instance)
        }
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Forces the lazy status view. Callers in this file apply !! to the result, so a null here
     * throws.
     */
    fun getStatusView(): DmtStatusView? = statusView.value

    override fun afterDestroy() {
        super.afterDestroy()
        clearViewCache()
    }

    /**
     * Links page load events to the fragment's status view and handles main-frame errors for the
     * web view it was created with.
     */
    class UserProtocolWebViewClient(
            private val webView: WebView,
            private val fragment: UserProtocolFragment) : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Logger.d("protocol_web", "pageStarted")

            // Every page start shows the loading state, which stays until the delayed
            // HideStatusViewRunnable runs.
            fragment.getStatusView()!!.showLoading()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Logger.d("protocol_web", "finish")

            // A blank resource string means no background change. Otherwise the value is placed
            // into a script; for example, #000000 gives document.body.style.background =
            // "#000000".
            fragment.resources.getString(R.string.web_view_change_background_color).let {
                if (it.isNotBlank()) it else null
            }?.also {
                view?.evaluateJavascript(
                        "document.body.style.background = \"" + it + "\"",
                        null)
            }

            // 页面加载完成后延迟隐藏状态视图
            fragment.view?.postDelayed(HideStatusViewRunnable(fragment), 2500L)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Only main-frame failures are handled, and only when
            // FlavorChecker.isPortraitOrientation is true; failures of other resources leave the
            // page as it is.
            if (request?.isForMainFrame == true && FlavorChecker.isPortraitOrientation()) {
                // The web view is hidden, and the dialog's confirm button finishes the whole
                // activity, not just this fragment.
                webView.visibility = View.GONE
                val builder = AlertDialogBuilder(fragment.context)
                        .setMessage(R.string.retry_when_internet_available)
                // The theme is set on the builder before create, so the dialog uses the platform
                // material dialog theme.
                builder.themeResId = android.R.style.Theme_Material_Dialog
                builder.setPositiveButton(R.string.confirm, object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                fragment.requireActivity()?.finish()
                            }
                        }).create().build()
            }
        }
    }

    /**
     * Holds no state, so one shared instance serves every web view.
     */
    class ConsumeLongClickListener : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            return true
        }

        companion object {
            val instance = ConsumeLongClickListener()
        }
    }

    /**
     * statusViewOf lets other classes, such as HideStatusViewRunnable, reach the status view
     * through a static call.
     */
    companion object {
        @JvmStatic
        fun statusViewOf(fragment: UserProtocolFragment): DmtStatusView? = fragment.getStatusView()
    }
}
