/*
 * Hosts an ad web page in the common root container. createContainer looks up the gradual-change
 * layout, the URL-hint layout and a hidden bottom-bar slot, and may add a status-bar top padding.
 * onInstanceCreated then attaches the WebView bridge, fills the AdViewModel's ad id and log extra
 * from the URL, adds the bottom bar and picks a title-bar style. onViewAttached sends WebView
 * scroll events to the gradual-change layout and to the host's listener through ScrollListener.
 * The view fields are set in createContainer and only read by later callbacks, so until that
 * method runs those steps do nothing.
 */
package app.ad.container

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.android.rifle.views.ad.RifleGradualChangeLinearLayout
import com.bytedance.ies.android.rifle.views.ad.RifleOpenURLHintLayout
import com.bytedance.ies.bullet.ui.common.view.SSWebView
import app.rifle.container.CommonRootContainer
import app.rifle.bridge.RifleLog
import app.rifle.core.RifleProviders
import app.kit.bridge.BulletInstance
import app.param.ValueDispatcher
import app.download.holder.DownloadStatusBar
import rifle.ad.webinfo.DownloadViewHandler
import ui.header.loading.ExpandHeaderTask
import app.ad.params.bundle.AdViewModel
import app.ad.params.bundle.AdParams
import app.ad.params.bundle.AdExtraParams
import app.ad.params.base.BaseParams
import app.kit.context.ContextProviderFactory
import app.depend.HostContextHolder
import app.kit.api.KitContainerApi
import rifle.ad.webinfo.OfflineWebConfigurator
import app.net.ToastUtils as ViewUtils

class AdWebFragment(bulletCoreContextProviderFactory: ContextProviderFactory) : CommonRootContainer(bulletCoreContextProviderFactory) {

    private var gradualChangeLayout: RifleGradualChangeLinearLayout? = null
    private var openUrlHintLayout: RifleOpenURLHintLayout? = null
    private var bottomBarContainer: FrameLayout? = null
    private var adViewModel: AdViewModel? = null
    /**
     * Set to true in createContainer; addBottomBar adds nothing until this is true and the
     * bottom-bar container has been found.
     */
    private var pendingFlag = false

    override fun createContainer(context: Context): ViewGroup {
        val container = super.createContainer(context)
        pendingFlag = true
        // These lookups read rootView after super.createContainer returns; if rootView is null,
        // all three fields stay null and every later use skips through safe calls.
        gradualChangeLayout = rootView?.findViewById(R.id.rifle_ll_gradual_change)
        openUrlHintLayout = rootView?.findViewById(R.id.rifle_root_view)
        bottomBarContainer = rootView?.findViewById(R.id.rifle_bottom_bar_container)
        // Starts hidden; nothing in this class makes it visible again.
        bottomBarContainer?.visibility = View.GONE

        val originUrl = loadTag
        if (originUrl != null) {
            // Either the URL query flag or the same key in extraBundle turns the padding on.
            // getBooleanQueryParameter treats "false" or "0" as false and any other present value
            // as true, so "?bundle_nav_bar_status_padding=1" gives true. A parse failure is logged
            // and counts as false.
            val shouldAddStatusBarInset: Boolean = try {
                Uri.parse(originUrl).getBooleanQueryParameter("bundle_nav_bar_status_padding", false)
            } catch (e: Throwable) {
                RifleLog.error("c", "origin url parse failed", e)
                false
            }
            val shouldAddStatusBarInsetById = extraBundle?.getBoolean("bundle_nav_bar_status_padding", false) ?: false
            if ((shouldAddStatusBarInset || shouldAddStatusBarInsetById)) {
                // Skipped when the host context holder supplies no application; the height is
                // measured with the application context.
                HostContextHolder.hostContextDepend?.application?.applicationContext?.let { appContext ->
                    openUrlHintLayout?.setPadding(0, ViewUtils.getStatusBarHeight(appContext), 0, 0)
                }
            }
            // Both inputs are cleared once consumed, but only when loadTag was non-null; an
            // extraBundle without a loadTag is never read here.
            loadTag = null
            extraBundle =
                null
        }
        return container
    }

    override fun onInstanceCreated(instance: BulletInstance, uri: Uri, paramsBundle: ValueDispatcher) {
        super.onInstanceCreated(instance, uri, paramsBundle)
        // The ad page's WebView gets its settings and JS bridge before the page loads; the kit's
        // bridge methods go through that bridge.
        (instance as? KitContainerApi)?.let { page ->
            page.webView?.let { page.useBridge(OfflineWebConfigurator(bulletContext).attach(it)) }
        }
        val adParams = paramsBundle as? AdParams
        // Null when the instance has no such params; the ad id, log extra, bottom bar and
        // report-button steps are then all skipped.
        adViewModel = instance.findParams(AdViewModel::class.java)
        adViewModel?.run {
            addBottomBar()
            // A positive ad id always wins
            if (getAdIdValue() > 0) {
                localTempAdId.value = getAdIdValue()
            }

            // No usable id yet: take it from the URL, with "cid" preferred over "ad_id". A missing
            // or non-numeric value parses to 0 and is ignored, so localTempAdId keeps its current value
            // when neither is positive.
            if (getLocalTempAdId() <= 0) {

                // Example: for "?cid=abc&ad_id=42", cid parses to 0, so 42 from ad_id is stored.
                val cid = uri.getQueryParameter("cid")?.toLongOrNull() ?: 0L
                val ad_id = uri.getQueryParameter("ad_id")?.toLongOrNull() ?: 0L

                if (cid > 0) {
                    localTempAdId.value = cid
                } else if (ad_id > 0) {
                    localTempAdId.value = ad_id
                }

            }
            // An empty or absent log_extra leaves appLogExtra unchanged.
            var logExtra = uri.getQueryParameter("log_extra")
            if (!TextUtils.isEmpty(logExtra)) {
                appLogExtra.value = logExtra
            }
            // When showReport is true, the report button replaces the share button; otherwise both
            // are left as they are.
            if (showReport.value == true) {
                ViewUtils.setVisibility(titleBar.titleBar.reportView, View.VISIBLE)
                ViewUtils.setVisibility(titleBar.titleBar.shareView, View.GONE)
            }

        }
        val useOldTitleBar = checkConfigFlag()
        // Style 0 matches no branch, so the title bar is left untouched here.
        when (resolveTitleBarColorStyle(commonBizWebParams, useOldTitleBar)) {
            1 -> applyNormalTitleBar()
            2 -> applyAdImmersiveTitleBar()
            3 -> applyNightTitleBar()
        }
        openUrlHintLayout?.let {
            // The hint config is assigned even when it is null, and the scroll offset is reset to
            // 0 on every instance creation.
            val urlHintConfig = rifleDelegate?.getUrlHintConfig()
            it.scrollOffset = 0
            it.openUrlHintConfig = urlHintConfig
            // When t is true and a header exists, the header expansion is posted 500 ms later on
            // the layout's own message queue.
            if (it.t) {
                val header = it.header
                if (header != null) {
                    it.postDelayed(ExpandHeaderTask(it, header, it), 500L)
                }
            }
        }
        (commonBizWebParams as? AdExtraParams)?.run {
            // Logs each key and value on its own line; a null value prints as "null".
            val builder = StringBuilder()
            if (getParams().isNotEmpty()) {
                this.getParams().forEach {
                    builder.append("${it.key}: ${it.value?.toString()}\n")
                }
            }
            RifleLog.debug("c", "ad web Params:$builder")
        }

        HostContextHolder.hostContextDepend?.isDebuggable()
    }

    /**
     * 0: leave the title bar as is, 1: normal, 2: immersive, 3: night.
     */
    private fun resolveTitleBarColorStyle(params: BaseParams?, useOldTitleBar: Boolean): Int {
        // Example: titleBarStyle "2" with useOldTitleBar true gives 2. Any other non-null value
        // gives 0 without checking navBarStyle. With useOldTitleBar false, the same params fall
        // through to the checks below.
        if (params?.titleBarStyle?.value != null && useOldTitleBar) {
            return when (params.titleBarStyle?.value) {
                "1" -> 1
                "2" -> 2
                else -> 0
            }
        }
        // navBarStyle 1 wins over hideNavBar. Null params end at 1, the normal bar.
        return if (params?.navBarStyle?.value == 1) {
            3
        } else if (params?.hideNavBar?.value == true) {
            0
        } else {
            1
        }
    }

    /**
     * Reached only for style 2. Unlike applyImmersiveTitleBar, it turns gradual-change mode on and
     * hands the title bar layout to gradualChangeLayout.
     */
    private fun applyAdImmersiveTitleBar() {
        barState = "2"
        ViewUtils.setVisibility(immersiveStatusView, View.VISIBLE)
        ViewUtils.setVisibility(normalStatusView, View.GONE)
        gradualChangeLayout?.gradualChangeMode = true
        titleBarLayout?.visibility = View.VISIBLE
        gradualChangeLayout?.titleBarGradualLayout = titleBarLayout
        context?.let {
            titleBarLayout?.background = ContextCompat.getDrawable(it, R.drawable.rifle_bg_titlebar)
        }
        val bar = titleBar
        // Transparent background (colour 0) and hidden title text, with immersive icons set below.
        bar.titleBar.setTitleBarBackgroundColor(0)
        bar.titleBar.titleView?.visibility = View.GONE
        // Host-provided icons first, built-in immersive icons otherwise
        val iconRes = rifleDelegate?.getTitleIconProvider()?.immersiveStyle()
        iconRes?.backIcon?.let { bar.titleBar.backView?.setImageResource(it) }
            ?: bar.titleBar.backView?.setImageResource(R.drawable.rifle_web_titlebar_back_immersive)
        iconRes?.closeAllIcon?.let { bar.titleBar.closeAllView?.setImageResource(it) }
            ?: bar.titleBar.closeAllView?.setImageResource(R.drawable.rifle_web_titlebar_close_immersive)
        iconRes?.shareIcon?.let { bar.titleBar.shareView?.setImageResource(it) }
            ?: bar.titleBar.shareView?.setImageResource(R.drawable.rifle_web_titlebar_share_immersive)
        iconRes?.reportIcon?.let { bar.titleBar.reportView?.setImageResource(it) }
            ?: bar.titleBar.reportView?.setImageResource(R.drawable.rifle_web_titlebar_report_immersive)
        iconRes?.moreIcon?.let { bar.titleBar.moreButtonView?.setImageResource(it) }
            ?: bar.titleBar.moreButtonView?.setImageResource(R.drawable.rifle_web_titlebar_more_immersive)
    }

    override fun onViewAttached(view: View, uri: Uri, instance: BulletInstance) {
        super.onViewAttached(view, uri, instance)
        // Scroll events go to gradualChangeLayout first and then to the host's listener; see
        // ScrollListener.
        webView?.let {
            it.setWebScrollListener(ScrollListener(it, this))
        }

        // Applied only when the params supply a colour; otherwise gradualChangeLayout keeps the
        // colour from its layout.
        commonBizWebParams?.bgColor?.value?.color?.apply {
            gradualChangeLayout?.setBackgroundColor(this)
        }
    }

    /**
     * The provider gets the first non-null of activity, context and the container's own context.
     * Any exception is logged without its stack trace and swallowed, so the rest of
     * onInstanceCreated still runs.
     */
    private fun addBottomBar() {
        val container = bottomBarContainer
        if (container != null && pendingFlag) {
            try {
                val provider = rifleDelegate?.getBottomBarProvider()
                provider?.addBottomBar(activity ?: context ?: container.context, container, adViewModel, commonParams)
            } catch (e: Throwable) {
                RifleLog.warn("c", "load bottom bar failed")
            }
        }
    }

    override fun getDownloadDelegatePair(): Pair<Boolean, DownloadViewHandler?> {
        // The DownloadStatusBar is built on the first call that finds an AdViewModel and is reused
        // after that. Without an AdViewModel the result is (false, null) and downloadDelegate is
        // not touched.
        val handler = kitInstance?.findParams(AdViewModel::class.java)
        if (handler != null) {
            if (downloadDelegate == null) {
                downloadDelegate = DownloadStatusBar(
                    activity ?: context,
                    kitInstance?.findParams(AdExtraParams::class.java),
                    handler,
                    rifleDelegate?.getDownloadStatusProvider(),
                    bulletContext
                )
            }
            return Pair(true, downloadDelegate)
        }
        return Pair(false, null)
    }

    /**
     * Gradual-change mode is switched off before the base call here, but after it in the normal
     * and night variants.
     */
    override fun applyImmersiveTitleBar() {
        gradualChangeLayout?.gradualChangeMode = false
        super.applyImmersiveTitleBar()
    }

    override fun applyNormalTitleBar() {
        super.applyNormalTitleBar()
        gradualChangeLayout?.gradualChangeMode = false
    }

    override fun applyNightTitleBar() {
        super.applyNightTitleBar()
        gradualChangeLayout?.gradualChangeMode = false
    }

    override fun getLayoutId(): Int {
        return R.layout.rifle_ad_container_activity_layout
    }

    /**
     * After the base teardown, the ad view model and biz params are passed back to the web
     * provider, if one is registered.
     */
    override fun onDestroyed(activity: Activity) {
        super.onDestroyed(activity)
        RifleProviders.getWebProvider()
                ?.passBackWebInfoDestroy(adViewModel, commonBizWebParams)
    }

    override fun onPaused(activity: Activity) {
        // Unbinds the download status when the activity pauses.
        unbindDownload()
    }

    override fun onConfigurationChanged(activity: Activity, configuration: Configuration?) {
        configuration?.let {
            // Converts the new screen width and height from dp to pixels and makes them the hint
            // layout's size; a null configuration leaves it unchanged.
            openUrlHintLayout?.layoutParams = FrameLayout.LayoutParams(ViewUtils.dp2px(activity, it.screenWidthDp.toFloat()).toInt(),
                    ViewUtils.dp2px(activity, it.screenHeightDp.toFloat()).toInt())
        }
    }

    /**
     * Keeps the fragment rather than its views, so each event reads the current
     * gradualChangeLayout and delegate.
     */
    internal class ScrollListener(private val view: SSWebView,
                                  private val fragment: AdWebFragment) : SSWebView.b {
        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            fragment.gradualChangeLayout?.onScrollChanged(l, t, oldl, oldt)
            RifleLog.debug("c", "onScrollChanged l:$l, t:$t, oldl:$oldl, oldt:$oldt, scrollX:${view.scrollX}, scrollY:${view.scrollY}")
            // The host listener also receives the WebView's scrollX and scrollY at the moment of
            // the event.
            fragment.rifleDelegate?.getScrollListener()?.onScrollChanged(l, t, oldl, oldt, view.scrollX, view.scrollY)
        }
    }
}
