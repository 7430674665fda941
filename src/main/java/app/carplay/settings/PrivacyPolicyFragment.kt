/*
 * Shows the privacy policy web page in a WebView on the CarPlay settings screen. syncWebViewState
 * runs when the view is created and each time the fragment is shown again. Each run finds the
 * WebView, applies its settings, loads the page and installs PrivacyWebViewClient. That client
 * calls back into the fragment: showStatusView on page start, and on finish a JavaScript
 * background change plus a delayed StatusViewHideRunnable. Back presses go to the WebView history
 * first, through interceptBackPress and PrivacyBackClickListener.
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
import app.util.CoroutineUtils
import app.widget.WebViewTweaker
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.common.widget.CarPlayWebView

/**
 * CarPlay 隐私政策页，通过 WebView 展示隐私政策网页。
 */
public class PrivacyPolicyFragment : BaseFragment(), BackPressInterceptor {

    /**
     * This is public because PrivacyBackClickListener reads it. It is null before the first sync
     * and after onDestroy, so every use is null-safe.
     */
    public var webView: WebView? = null

    private var cachedViews: HashMap<Int, View?>? = null
    /**
     * The status view is looked up once, on first access, and then kept. LazyThreadSafetyMode.NONE
     * takes no lock, so it should only be read from the main thread.
     */
    private val statusViewLazy: Lazy<DmtStatusView?> =
        CoroutineUtils.lazy(LazyThreadSafetyMode.NONE) { findStatusView() }

    public override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            syncWebViewState()
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        syncWebViewState()
        registerEvents()
    }

    private fun registerEvents() {
        findItemView<LinearLayout>(R.id.privacy_policy_back)?.setOnClickListener(PrivacyBackClickListener(this))
    }

    public override fun onDestroy() {
        // The WebView is torn down here rather than in onDestroyView. The field is then nulled, so
        // interceptBackPress returns false and the back listener falls through to navigateBack.
        WebViewTweaker.destroyWebView(webView)
        webView = null
        super.onDestroy()
    }

    /**
     * This runs on every view creation and re-show, so each call re-applies the settings, reloads
     * the page and installs a new client.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public fun syncWebViewState() {
        statusView!!.setBuilder(DmtStatusView.a.a(activity))
        webView = findItemView<CarPlayWebView>(R.id.privacy_policy_web_view)
        webView?.apply {
            settings?.javaScriptEnabled = true
            settings?.useWideViewPort = true
            settings?.loadWithOverviewMode = true
            settings?.textZoom = this@PrivacyPolicyFragment.resources.getInteger(R.integer.web_text_size_zoom)
            webView?.apply {
                // The theme_suffix string resource is appended to the base address, so different
                // resource configurations load different pages.
                loadUrl("https://static.example/privacy/policy.html" + this@PrivacyPolicyFragment.context?.resources?.getString(R.string.theme_suffix))
            }
            webViewClient = PrivacyWebViewClient(this, this@PrivacyPolicyFragment)
            isLongClickable = false
            // Returning true consumes every long press, so no text selection or context menu
            // appears.
            setOnLongClickListener { true }
        }
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout =  R.layout.fragment_carplay_privacy_policy
        return inflater.inflate(layout, container, false)
    }

    public fun <T : View?> findItemView(id: Int): T? {
        var cachedViews = this.cachedViews
        if (cachedViews == null) {
            this.cachedViews = HashMap()
            cachedViews = this.cachedViews
        }

        // A null lookup is stored but tried again on the next call. While there is no view, null
        // is returned and nothing is cached.
        var view = cachedViews!![id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById<View>(id)
            cachedViews!![id] = view
        }

        return view as T?
    }

    public override fun clearCachedViews() {
        cachedViews?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    private fun findStatusView(): DmtStatusView? {
        return this.findItemView<DmtStatusView>(R.id.user_status_view)
    }

    public val statusView: DmtStatusView?
        get() {
            return statusViewLazy.value
        }

    override fun interceptBackPress(): Boolean {
        // Returns true only when the WebView had history and stepped back. It returns false,
        // including when there is no WebView, which leaves the back press to the caller.
        if (webView?.canGoBack() != true) return false

        webView?.goBack()
        return true
    }

    private fun showStatusView() {
        statusView!!.f()
    }

    private fun hideStatusViewDelayed(delayMillis: Long) {
        // Posting goes through the current view, so with no view nothing is scheduled.
        view?.postDelayed(StatusViewHideRunnable(this), delayMillis)
    }

    public class PrivacyWebViewClient(
        private val webView: WebView,
        private val fragment: PrivacyPolicyFragment
    ): WebViewClient() {

        // 加载完毕后把页面背景色修正为配置的颜色，并延迟隐藏状态视图
        public override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            // A blank resource skips the script. The value is placed inside double quotes in the
            // injected JavaScript, so it must not contain a double quote.
            val background: String? = fragment.resources.getString(R.string.web_view_change_background_color)
            if (background?.isNotBlank() == true && webView != null) {
                webView.evaluateJavascript("document.body.style.background = \"$background\"", null)
            }
            // Every finished page schedules its own hide 2500 ms later.
            fragment.hideStatusViewDelayed(2500L)
        }

        // 开始加载时更新状态视图
        public override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            fragment.showStatusView()
        }

        public override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Only main-frame failures are handled here; failed sub-resources get the base
            // handling alone. Only when FlavorChecker.isPortraitOrientation() is true is the
            // WebView hidden and a dialog built whose confirm finishes the host activity.
            if (request != null && request.isForMainFrame) {
                if (FlavorChecker.isPortraitOrientation()) {
                    webView.visibility = View.GONE
                    val builder = AlertDialogBuilder(fragment.context)
                        .setMessage(R.string.retry_when_internet_available)
                    builder.themeResId = android.R.style.Theme_Material_Dialog
                    builder.setPositiveButton(R.string.confirm, object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                fragment.activity?.finish()
                            }
                        }).create().build()
                }

            }
        }

    }
}
