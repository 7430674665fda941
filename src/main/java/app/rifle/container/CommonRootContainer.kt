/*
 * Hosts a web page inside a container: it builds the root layout with a title bar and an error
 * view, reacts to the container framework's callbacks, and forwards activity lifecycle steps to
 * the web view, monitoring and the download bar. The expected order is: attach stores the context
 * and the delegate config and attaches the monitoring factory. Then createContainer inflates the
 * views, and onInstanceCreated binds the page params and the title bar. After that,
 * onComponentsReady adopts the web view and registers event bus handlers, and release unregisters
 * them. These steps share rootView, webView, containerParams, commonBizWebParams, bulletContext
 * and callbackRefList; the title bar style methods record the current style in barState.
 */
package app.rifle.container

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.bridge.BridgeAction
import app.bridge.BridgeCallback
import app.bridge.BridgeParams
import app.kit.bridge.BulletInstance
import app.kit.bridge.merge.Event
import app.kit.context.ContextProviderFactory
import app.param.ValueDispatcher
import app.rifle.action.RifleActions
import app.rifle.action.model.ShareParams
import app.rifle.config.ConfigManager
import app.depend.HostContextHolder
import app.rifle.bridge.EventBus
import app.rifle.bridge.RifleLog
import app.rifle.core.RifleProviders
import app.rifle.delegate.ContainerEventsDelegateGroup
import app.rifle.event.MonitorSession
import app.rifle.event.onMonitorActivityCreate
import app.rifle.event.onMonitorActivityDestroy
import app.rifle.event.onMonitorActivityPause
import app.rifle.event.onMonitorActivityResume
import app.rifle.event.onMonitorLoadFail
import app.rifle.event.onMonitorLoadKitInstanceSuccess
import app.rifle.event.onMonitorLoadStart
import app.rifle.event.onMonitorLoadUriSuccess
import app.rifle.event.onMonitorRelease
import app.rifle.event.onMonitorResolveParamsSuccess
import app.rifle.kit.params.ContainerParams
import app.ad.params.base.BaseParams
import app.rifle.menu.MoreMenu
import app.rifle.params.LoadParams
import app.statusbar.style.PageViewModel
import app.web.download.DownloadController
import bullet.container.delegate.api.ActivityLifecycleCallbacks
import bullet.container.delegate.api.ContainerCallbacks
import bullet.container.delegate.component.ViewComponent
import app.kit.api.KitContainerApi
import com.bytedance.ies.android.base.runtime.depend.DialogBuilder
import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.android.rifle.initializer.depend.business.OnContainerCloseCallback
import com.bytedance.ies.android.rifle.initializer.depend.business.TitleBarIconRes
import com.bytedance.ies.android.rifle.views.statusview.RifleStatusView
import com.bytedance.ies.bullet.ui.common.view.SSWebView
import com.ss.android.agilelogger.ALog
import rifle.ad.webinfo.DownloadViewHandler
import status.view.BorderStyle
import status.view.DefaultStatusView
import status.view.LoadingConfig
import java.util.concurrent.Callable

/**
 * Implements ContainerCallbacks so the container framework drives it. Subclasses can override the
 * layout id, the lifecycle hooks, the title bar styles and the download delegate pair.
 */
open class CommonRootContainer(bulletCoreContextProviderFactory: ContextProviderFactory) : ContainerCallbacks {
    /**
     * Set when the activity resumes and reset to 0 on pause; onPause reports the difference as the
     * page stay duration.
     */
    private var resumeTime: Long = 0
    /**
     * Set to "click_button" by the back button listener and sent as the "method" value of the
     * h5_leave_detail event.
     */
    private var closeMethod: String? = null
    /**
     * Called once inside createContainer to get params for an early title bar binding, and cleared
     * there whether or not the call succeeds.
     */
    var beforeLoadCallable: Callable<BaseParams>? = null

    var webViewEventDelegate: PlayerEvent? = null
    protected var downloadDelegate: DownloadViewHandler? = null
    var rifleDelegate: ContainerConfigProvider? = null
    protected var loadTag: String? = null
    protected var extraBundle: Bundle? = null
    /**
     * Taken from isMain in attach; when it is true, onComponentsReady binds the download bar.
     */
    private var needBindDownload: Boolean? = null

    /**
     * Either inflated in createContainer or supplied to attach; getContainer dereferences it with
     * !!, so it must be set before that call.
     */
    var rootView: View? = null

    // title bar views
    private var titleShadowView: View? = null
    var navBarDivider: Space? = null
    protected var titleBarLayout: View? = null
    protected var immersiveStatusView: View? = null
    protected var normalStatusView: View? = null
    private var titleBarBackground: View? = null

    /**
     * Replaced only in onComponentsReady, when the kit instance exposes an SSWebView different
     * from the current one.
     */
    var webView: SSWebView? = null
        private set

    var kitInstance: BulletInstance? = null
    protected var commonParams: PageViewModel? = null
    var commonBizWebParams: BaseParams? = null
    /**
     * Looked up from the kit instance in onInstanceCreated; while it is null,
     * getDownloadDelegatePair returns (false, null) and no download controller is built.
     */
    private var containerParams: ContainerParams? = null
    /**
     * Updated on load start and on view attach, and printed by logStatus.
     */
    var currentUrl: String? = null

    var errorView: RifleStatusView? = null
        private set
    var moreMenu: MoreMenu? = null
    private var menuClickListener: View.OnClickListener? = null
    /**
     * While true, bindDownload returns early. bindDownload sets it from the first element of the
     * download pair, and unbindDownload resets it to false.
     */
    private var downloadUnbound = false

    var activity: Activity? = null
    protected var context: Context? = null

    val titleBar: TitleBarHolder = TitleBarHolder()

    /**
     * By default finishes the host activity. The back button uses it when there is no earlier
     * history entry, and the close button always uses it.
     */
    var closeCallback: OnContainerCloseCallback = object : OnContainerCloseCallback {
        override fun onClosed() {
            activity?.finish()
        }
    }

    /**
     * "1" after the immersive or night style is applied and "3" after the normal style; it stays
     * empty until a style is applied.
     */
    var barState: String = ""

    var listener: ContainerLifecycleCallback? = null

    protected val bulletContext: ContextProviderFactory = ContextProviderFactory()

    /**
     * Holds one callback per bridge action: the handlers registered on EventBus in
     * onComponentsReady plus any supplied through LoadParams.observeEvents. release walks this map
     * to unregister them.
     */
    val callbackRefList: HashMap<BridgeAction, BridgeCallback<BridgeParams>> by lazy {
        HashMap<BridgeAction, BridgeCallback<BridgeParams>>()
    }

    /**
     * Optional helpers from the lynx and web providers; each is null when its provider is absent,
     * and the forwarding calls in attach and onViewAttached are then skipped.
     */
    private val eventCodeHandler: ContainerLauncher?
    private val webRootExtension: ContainerLauncher?

    init {
        eventCodeHandler = RifleProviders.lynxProvider?.createView(this)
        webRootExtension = RifleProviders.webProvider?.getWebRootContainerDelegate(this)
    }

    /**
     * Builds a new callbacks object on each call. Each lifecycle step logs its status, and create,
     * resume, pause and destroy also report to monitoring through bulletContext.
     */
    override fun getActivityLifecycleCallbacks(): ActivityLifecycleCallbacks? {
        return object : ActivityLifecycleCallbacks {
            override fun onStop2(activity: Activity) {
                logStatus("onStop")
            }

            override fun onCreate2(activity: Activity, bundle: Bundle?) {
                logStatus("onCreate")
                bulletContext.onMonitorActivityCreate()
            }

            override fun onDestroy2(activity: Activity) {
                // The clients are detached first so no further callbacks reach the container, then
                // the view is removed from its parent before it is destroyed. destroy runs only
                // when the parent is a ViewGroup, and a failure is logged and recorded instead of
                // being thrown.
                webView?.let {
                    it.webChromeClient = null
                    it.webViewClient = null
                    val parent = it.parent
                    if (parent is ViewGroup) {
                        parent.removeView(it)
                        try {
                            it.destroy()
                        } catch (t: Throwable) {
                            RifleLog.error("RifleWebViewUtils", "clear WebView OnDestroy failed", t)
                            HostContextHolder.monitorDepend?.record(t, "clear WebView OnDestroy failed")
                        }
                    }
                }

                // The subclass hook runs after the web view cleanup and before the destroy is
                // reported to monitoring.
                this@CommonRootContainer.onDestroyed(activity)
                logStatus("onDestroy")
                bulletContext.onMonitorActivityDestroy()
            }

            override fun onResume2(activity: Activity) {
                logStatus("onResume")
                // Resumes both the web view and its JavaScript timers before the stay timer
                // restarts.
                webView?.let {
                    it.onResume()
                    it.resumeTimers()
                }
                resumeTime = System.currentTimeMillis()
                onResumed(activity)
                // Tells the page that the container became visible.
                kitInstance?.onEvent(AppearEvent())
                bulletContext.onMonitorActivityResume()
            }

            override fun onConfigurationChanged(activity: Activity, newConfig: Configuration) {
                this@CommonRootContainer.onConfigurationChanged(activity, newConfig)
            }

            override fun onPause2(activity: Activity) {
                logStatus("onPause")
                webView?.onPause()
                // 如果当前是销毁场景，强制清空页面
                val hostActivity = this@CommonRootContainer.activity
                val currentWebView = webView
                // When the activity is finishing, loading a blank page empties the current
                // content; any exception from that load is ignored.
                if (hostActivity != null && currentWebView != null && hostActivity.isFinishing) {
                    try {
                        currentWebView.loadUrl("about:blank")
                    } catch (ignored: Exception) {
                    }
                    RifleLog.info("RifleWebViewUtils", "tweak webview pause when finishing")
                }

                // The stay duration is the current time minus resumeTime. For example, a resume at
                // 10000 ms and a pause at 13500 ms report "3500".
                val enterTime = System.currentTimeMillis()
                val exitTime = resumeTime
                val duration = enterTime - exitTime
                // reset stayTime
                resumeTime = 0
                val params = HashMap<String, String>()
                params["duration"] = duration.toString()
                HostContextHolder.appLogDepend?.onEventV3Map("h5_stay_time", params)
                this@CommonRootContainer.onPaused(activity)
                // Tells the page that the container is no longer visible.
                kitInstance?.onEvent(DisappearEvent())
                bulletContext.onMonitorActivityPause()
            }

            override fun onStart2(activity: Activity) {
                logStatus("onStart")
            }
        }
    }

    /**
     * Keeps a context or activity already set by attach; the activity is taken from the context
     * only when that context is an Activity.
     */
    override fun createContainer(context: Context): ViewGroup {
        if (this.context == null) {
            this.context = context
        }
        if (activity == null) {
            activity = context as? Activity
        }

        // Inflated without a parent. The method returns rootView cast to ViewGroup, so the root of
        // the layout must be a ViewGroup.
        rootView = View.inflate(context, getLayoutId(), null)
        errorView = rootView?.findViewById(R.id.rifle_error_view)
        titleShadowView = rootView?.findViewById(R.id.rifle_title_shadow)
        titleBarBackground = rootView?.findViewById(R.id.rifle_bg_browser_title)
        // The title bar background starts hidden; each of the title bar style methods hides it as
        // well.
        titleBarBackground?.visibility = View.GONE
        // The error view gets a status view with a network error icon, a title, a description and
        // a bordered retry button wired to ReloadClickListener.
        val builder = LoadingConfig.Builder(context)
            .setIcon(R.drawable.rifle_empty_net_error)
            .setTitle(R.string.rifle_network_error)
            .setDesc(R.string.rifle_check_and_retry)
            .setButton(BorderStyle.BORDER, R.string.rifle_retry, ReloadClickListener(this))
        val statusView = DefaultStatusView(context).apply {
            setStatus(builder.config)
            setBackgroundColor(getColor(context, R.color.BGTertiary))
        }
        errorView?.setBuilder(RifleStatusView.Builder.create(context).apply { errorView = statusView })
        navBarDivider = rootView?.findViewById(R.id.rifle_nav_bar_divide)
        titleBarLayout = rootView?.findViewById(R.id.rifle_title_bar_container)
        immersiveStatusView = rootView?.findViewById(R.id.rifle_immersive_status_view)
        normalStatusView = rootView?.findViewById(R.id.rifle_normal_status_view)

        // Binds the title bar early from the params returned by beforeLoadCallable. Errors are
        // logged, and the finally block clears the callable so it runs at most once.
        try {
            beforeLoadCallable?.call()?.let { params -> bindTitleBar(params) }
        } catch (t: Throwable) {
            RifleLog.error(TAG, "beforeLoadParams call failed", t)
        } finally {
            beforeLoadCallable = null
        }

        return rootView as ViewGroup
    }

    /**
     * Reports to monitoring, stores the instance and registers it in the factory. It then returns
     * early unless params is a PageViewModel, in which case no title bar, menu or swipe setup
     * happens.
     */
    override fun onInstanceCreated(kitInstance: BulletInstance, uri: Uri, params: ValueDispatcher) {
        bulletContext.onMonitorResolveParamsSuccess(kitInstance, params)
        this.kitInstance = kitInstance
        bulletContext.register(BulletInstance::class.java, kitInstance)
        if (params !is PageViewModel) return
        commonParams = params

        // Only BaseParams carries the business options; for other PageViewModels,
        // commonBizWebParams keeps its earlier value.
        if (params is BaseParams) {
            commonBizWebParams = params
        }
        containerParams = kitInstance.findParams(ContainerParams::class.java)
        containerParams?.apply {
            // "0" disables swipe, "1" enables it
            if ("0" == swipeMode.value) {
                this.swipeDisabled = true
            } else if ("1" == swipeMode.value) {
                this.swipeDisabled = false
            }
            if (uri.isHierarchical) {
                val hosts = ConfigManager.getInstance().getWebConfig()?.swipeEnabledHosts
                this.swipeDisabled = hosts == null || !hosts.contains(uri.host)
            }
            if (this.swipeDisabled) {
                rifleDelegate?.getSwipeHandler()?.disableSwipe()
            }
        }

        // The click listener is created once and reused, while moreMenu is rebuilt on every call;
        // the copy link item is hidden when hideCopyLink is true.
        activity?.let {
            if (menuClickListener == null) {
                menuClickListener = PopupMenuClickListener(this, it)
            }
            moreMenu = MoreMenu(it, menuClickListener)
            if (commonBizWebParams?.hideCopyLink?.value == true) {
                moreMenu?.hideMenuItem("copylink")
            }
        }

        // 如果没有设置标题，需要一个默认的标题
        if (TextUtils.isEmpty(commonBizWebParams?.title?.value)) {
            params.title.value = commonBizWebParams?.defaultTitle?.value
        }
        // When disableOption is true, the option entry is turned off in the page params before the
        // title bar is bound.
        if (commonBizWebParams?.disableOption?.value == true) {
            params.optionEnabled.value = false
        }
        bindTitleBar(params)
        commonBizWebParams?.run {
            // The warning dialog is shown only when showUnofficialWarning is true and the activity
            // is not finishing. If the host UI dependency is absent or showDialog yields null, an
            // AlertDialog is built from the same builder fields.
            if (showUnofficialWarning.value == true) activity?.apply {
                if (!isFinishing) {
                    val builder = DialogBuilder(
                        context = this,
                        message = getString(R.string.rifle_not_official_content_warning),
                        positiveBtnText = getString(R.string.rifle_got_it),
                        positiveClickListener = DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() }
                    )
                    HostContextHolder.hostStyleUIDepend?.showDialog(builder)
                        ?: AlertDialog.Builder(builder.context)
                            .setTitle(builder.title)
                            .setMessage(builder.message)
                            .setPositiveButton(builder.positiveBtnText, builder.positiveClickListener)
                            .setNegativeButton(builder.negativeBtnText, builder.negativeClickListener)
                            .setOnCancelListener(builder.cancelListener).show()
                }
            }
        }
        if (params.hideNavBar.value == true) {
            navBarDivider?.isVisible = false
        }
        // The delegate's URL handler is notified last, after all container setup.
        rifleDelegate?.getUrlHandler()?.onInstanceCreated(kitInstance, uri, params)
    }

    /**
     * Throws if rootView has not been set by createContainer or attach.
     */
    override fun getContainer(): ViewGroup {
        return rootView!!.findViewById(R.id.rifle_container_layout)
    }

    override fun onViewAttached(view: View, uri: Uri, kitInstance: BulletInstance) {
        currentUrl = uri.toString()
        // The close-all button is visible only while the web view has back history; with no web
        // view yet, it is hidden.
        if (webView?.canGoBack() == true) {
            titleBar.titleBar.closeAllView?.isVisible = true
        } else {
            titleBar.titleBar.closeAllView?.isVisible = false
        }

        eventCodeHandler?.openUri(view, uri, kitInstance)
        webRootExtension?.openUri(view, uri, kitInstance)
        rifleDelegate?.getUrlHandler()?.onViewAttached(view, uri, kitInstance)
        bulletContext.onMonitorLoadUriSuccess()
    }

    override fun onComponentsReady(
        componentViews: List<ViewComponent<out View>>,
        uri: Uri,
        kitInstance: BulletInstance,
        isReload: Boolean
    ) {
        // Reports kit load success before the web view is adopted.
        bulletContext.onMonitorLoadKitInstanceSuccess(uri, kitInstance)
        if (kitInstance is KitContainerApi) {
            kitInstance.setCallback(rifleDelegate?.getKitContext())
            val newWebView = kitInstance.webView
            // The web view is rewired only for a new SSWebView instance. A web view of another
            // type leaves webView and its delegates unchanged.
            if ((webView == null || webView != newWebView) && newWebView is SSWebView) {
                newWebView.setBackgroundColor(Color.TRANSPARENT)
                webView = newWebView
                newWebView.setWebScrollListener(WebScrollForwarder(this, newWebView))
                newWebView.setWebOverScrollByListener(OverScrollForwarder(this))
                // PlayerEvent copies the touch listener and the gesture and hidden flags from the
                // delegate at this moment; later changes in the delegate are not copied.
                val eventDelegate = PlayerEvent(newWebView)
                webViewEventDelegate = eventDelegate
                rifleDelegate?.let {
                    eventDelegate.touchListener = it.getTouchListener()
                    eventDelegate.isGestureEnabled = it.isGestureEnabled()
                    eventDelegate.isHidden = it.isHidden()
                }
                newWebView.setWebViewEventDelegate(eventDelegate)
                webView?.apply {
                    val conf = ConfigManager.getInstance().getWebConfig()
                    conf?.let {
                        setTimeInterval(conf.timeInterval)
                    }
                    commonBizWebParams?.let {
                        // A true disableHardwareAccel switches the web view to a software layer.
                        if (true == it.disableHardwareAccel.value) {
                            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        }
                    }
                }
            }
        }

        if (needBindDownload == true) {
            bindDownload()
        }
        // Attaches the download listener to the current web view on every call, whether or not
        // needBindDownload is set, whenever a download delegate exists.
        getDownloadDelegatePair().second?.setDownloadListener(webView)

        // Each handler is also stored in callbackRefList so that release can unregister it; a
        // repeated call stores a new handler under the same key.
        EventBus.getInstance().register(
            BridgeAction.CLOSE,
            CloseEventHandler(this).also {
                callbackRefList[BridgeAction.CLOSE] = it
            }
        )
        EventBus.getInstance().register(
            BridgeAction.BROADCAST,
            JsBroadcastEventHandler(this, kitInstance).also {
                callbackRefList[BridgeAction.BROADCAST] = it
            }
        )

        EventBus.getInstance().register(
            BridgeAction.UPDATE_NAV_BAR,
            EventCodeHandler(this).also {
                callbackRefList[BridgeAction.UPDATE_NAV_BAR] = it
            }
        )

        EventBus.getInstance().register(
            BridgeAction.SHOW_LOADING,
            ContainerShowHandler(this).also {
                callbackRefList[BridgeAction.SHOW_LOADING] = it
            }
        )

        EventBus.getInstance().register(
            BridgeAction.HIDE_LOADING,
            ContainerHideHandler(this).also {
                callbackRefList[BridgeAction.HIDE_LOADING] = it
            }
        )

        rifleDelegate?.getUrlHandler()?.onComponentsReady(componentViews, uri, kitInstance, isReload)
    }

    /**
     * Does nothing while downloadUnbound is true or rootView is null. After binding,
     * downloadUnbound takes the first value of the pair, which is true whenever containerParams
     * exists. It is called from onComponentsReady and on every resume.
     */
    fun bindDownload() {
        RifleLog.info(TAG, "bindDownload isDownloadUnbind : $downloadUnbound")
        if (downloadUnbound) {
            return
        }
        rootView?.also {
            getDownloadDelegatePair().run {
                second?.bindDownloadBar(it, webView)
                downloadUnbound = first
            }
        }
    }

    /**
     * Sets up the container before createContainer runs: it stores the context and activity and
     * builds the ContainerConfig. That config is registered in the request builder under
     * ContainerConfigProvider so other components can look it up.
     */
    fun attach(
        context: Context,
        loadBuilder: LoadParams,
        isMain: Boolean,
        root: ViewGroup? = null
    ) {
        this.context = context
        this.activity = if (context is Activity) context else null
        this.needBindDownload = isMain
        val callbackFactory = ContainerChromeClient(this, null)
        rifleDelegate = ContainerConfig(
            loadBuilder,
            ContainerEventsDelegateGroup(listOfNotNull(PageLoadCallback(this))),
            callbackFactory
        ).also {
            loadBuilder.requestBuilder.register(ContainerConfigProvider::class.java, it)
        }
        // Copies the caller's observed events into callbackRefList so that release also
        // unregisters them.
        loadBuilder.observeEvents.takeIf { it.isNotEmpty() }?.let {
            for (item in it) {
                callbackRefList[item.key] = item.value
            }
        }

        // Attaches the monitoring and provider factory to the request builder and registers the
        // context in it.
        bulletContext.attach(loadBuilder.requestBuilder)
        bulletContext.register(Context::class.java, context)
        loadTag = loadBuilder.tag
        extraBundle = loadBuilder.bundle

        // A supplied root replaces rootView; without one, createContainer inflates it.
        if (root != null) {
            rootView = root
        }

        eventCodeHandler?.attach(context, loadBuilder, isMain, root)
        webRootExtension?.attach(context, loadBuilder, isMain, root)
    }

    /**
     * Shows the error view with status 1, notifies the URL handler and reports the failure to
     * monitoring.
     */
    override fun onLoadError(uri: Uri, e: Throwable) {
        RifleLog.debug(TAG, "onLoadFail" + e.message)
        errorView?.run { visibility = View.VISIBLE; status = 1 }
        errorView?.visibility = View.VISIBLE
        rifleDelegate?.getUrlHandler()?.onLoadError(uri, e)
        bulletContext.onMonitorLoadFail(e)
    }

    /**
     * The immersive style makes the bar transparent and hides the title, divider and shadow. It
     * uses the provider's immersive icons, with immersive drawables as fallback for every button.
     */
    open fun applyImmersiveTitleBar() {
        barState = "1"
        navBarDivider?.isVisible = false
        titleShadowView?.isVisible = false
        titleBarBackground?.visibility = View.GONE
        titleBar.titleBar.setTitleBarBackgroundColor(Color.TRANSPARENT)
        titleBar.titleBar.titleView?.visibility = View.GONE
        titleBar.titleBar.titleBarRoot.setBackgroundColor(Color.TRANSPARENT)
        val style = rifleDelegate?.getTitleIconProvider()?.immersiveStyle()
        applyIcons(
            style,
            R.drawable.rifle_web_titlebar_back_immersive,
            R.drawable.rifle_web_titlebar_close_immersive,
            R.drawable.rifle_web_titlebar_share_immersive,
            R.drawable.rifle_web_titlebar_report_immersive,
            R.drawable.rifle_web_titlebar_more_immersive
        )
    }

    /**
     * The night style shows the shadow and the bar root and applies night colors through
     * titleBar.onNight. The provider's night icons are used, and the close and more buttons keep
     * their icon when the provider gives none.
     */
    open fun applyNightTitleBar() {
        barState = "1"
        navBarDivider?.isVisible = false
        titleShadowView?.isVisible = true
        titleBar.titleBar.titleBarRoot.isVisible = true
        titleBarBackground?.visibility = View.GONE
        titleBar.onNight()
        val style = rifleDelegate?.getTitleIconProvider()?.nightStyle()
        // close and more buttons have no night fallback icon
        applyIcons(
            style,
            R.drawable.rifle_web_titlebar_back_immersive2,
            null,
            R.drawable.rifle_web_titlebar_share_immersive2,
            R.drawable.rifle_web_titlebar_report_immersive2,
            null
        )
    }

    /**
     * When hideNavBar is true, the normal style hides the bar root and the divider and returns.
     * Otherwise it shows the divider and, only when business params exist, applies the normal
     * colors and updates just the back icon.
     */
    open fun applyNormalTitleBar() {
        barState = "3"
        if (true == commonBizWebParams?.hideNavBar?.value) {
            hideTitleBarRootAndDivider()
            return
        }
        navBarDivider?.isVisible = true
        titleShadowView?.isVisible = false
        titleBarBackground?.visibility = View.GONE
        commonBizWebParams?.let { params ->
            titleBar.onNormal(params)
            val style = rifleDelegate?.getTitleIconProvider()?.normalStyle()
            titleBar.titleBar.backView?.setImageResource(
                style?.backIcon?.toInt() ?: R.drawable.rifle_web_titlebar_back_normal
            )
        }
    }

    override fun onLoadStarted(uri: Uri) {
        currentUrl = uri.toString()
        bulletContext.onMonitorLoadStart(uri)
        rifleDelegate?.getUrlHandler()?.onLoadStarted(uri)
    }

    fun hideTitleBarRootAndDivider() {
        titleBar.titleBar.titleBarRoot.isVisible = false
        navBarDivider?.isVisible = false
    }

    /**
     * The first value is true when containerParams exists. The DownloadController is built lazily
     * once and reused, using the activity as its context when one is set and the plain context
     * otherwise.
     */
    open fun getDownloadDelegatePair(): Pair<Boolean, DownloadViewHandler?> {
        if (containerParams == null) {
            return Pair(false, null)
        }
        if (downloadDelegate == null) {
            val useContext = if (activity != null) activity else context
            downloadDelegate = DownloadController(
                useContext,
                containerParams,
                rifleDelegate?.getDownloadStatusProvider()
            )
        }
        return Pair(containerParams != null, downloadDelegate)
    }

    @LayoutRes
    open fun getLayoutId(): Int {
        return R.layout.rifle_container_activity_layout
    }

    /**
     * Binds the title bar model, then keeps only the first child of the title bar container and
     * appends the bar root. This way, repeated binds from createContainer and onInstanceCreated do
     * not stack several bars.
     */
    fun bindTitleBar(params: PageViewModel) {
        context?.let {
            titleBar.bind(it, Uri.EMPTY, params)
            rootView?.findViewById<ViewGroup?>(R.id.rifle_title_bar_container)?.run {
                if (childCount > 1) {
                    removeViews(1, childCount - 1)
                }
                addView(titleBar.titleBar.titleBarRoot)
            }
        }
        // Goes back when currentIndex is at least 1; for example, index 2 goes back to index 1. At
        // index 0 the listener logs h5_leave_detail and calls closeCallback, as it does when there
        // is no web view.
        titleBar.setBackClickListener(View.OnClickListener {
            closeMethod = "click_button"
            val canGoBack = webView?.run {
                val history = copyBackForwardList()
                // Goes back only when at least one earlier entry exists. With index 0 the
                // back button closes the container instead.
                history.currentIndex >= 1
            } ?: false
            if (canGoBack) {
                webView?.goBack()
            } else {
                val eventParams = HashMap<String, String>()
                eventParams["method"] = closeMethod ?: ""
                HostContextHolder.appLogDepend?.onEventV3Map("h5_leave_detail", eventParams)
                closeCallback.onClosed()
            }
        })
        titleBar.setCloseClickListener(View.OnClickListener {
            closeCallback.onClosed()
        })
        titleBar.titleBar.reportView?.setOnClickListener {
            activity?.run {
                RifleActions.reportAction?.report(this, containerParams?.reportData?.value, bulletContext)
            }
        }
        titleBar.titleBar.shareView?.setOnClickListener {
            activity?.run {
                RifleActions.shareAction?.share(this, ShareParams().apply { tag = loadTag }, webView, bulletContext)
            }
        }
        titleBar.titleBar.moreButtonView?.setOnClickListener {
            moreMenu?.run {
                if (updateItemsVisibility()) {
                    // The menu drops down below the button only when updateItemsVisibility returns
                    // true, shifted up by 12 pixels.
                    moreMenu?.show(menuClickListener)?.showAsDropDown(it, 0, -12)
                }
            }
        }
        // The provider's normal icons override the bound ones; a missing icon leaves that button
        // unchanged.
        rifleDelegate?.getTitleIconProvider()?.normalStyle()?.let {
            it.backIcon?.let {
                titleBar.titleBar.backView?.setImageResource(it.toInt())
            }

            it.closeAllIcon?.let {
                titleBar.titleBar.closeAllView?.setImageResource(it.toInt())
            }

            it.reportIcon?.let {
                titleBar.titleBar.reportView?.setImageResource(it.toInt())
            }

            it.shareIcon?.let {
                titleBar.titleBar.shareView?.setImageResource(it.toInt())
            }

            it.moreIcon?.let {
                titleBar.titleBar.moreButtonView?.setImageResource(it.toInt())
            }
        }
        if (params.hideNavBar.value == true) {
            titleBar.titleBar.titleBarRoot.isVisible = false
            navBarDivider?.isVisible = false
        }
    }

    /**
     * Returns true when no web config is loaded or when the config is enabled.
     */
    fun checkConfigFlag(): Boolean {
        val conf = ConfigManager.getInstance().getWebConfig()
        return conf == null || conf.enabled
    }

    /**
     * Binds the download bar on each resume; an override needs to call super to keep this.
     */
    open fun onResumed(activity: Activity) {
        bindDownload()
    }

    /**
     * Unbinds the download bar on each pause so that the next resume binds it again.
     */
    open fun onPaused(activity: Activity) {
        unbindDownload()
    }

    /**
     * Unregisters every stored bridge callback and clears the map, so a second call finds nothing
     * to unregister.
     */
    fun release() {
        bulletContext.onMonitorRelease()
        for (entity in callbackRefList) {
            EventBus.getInstance().unregister(entity.key, entity.value)
        }
        callbackRefList.clear()
    }

    /**
     * Clears the download listener and resets downloadUnbound, so the next bindDownload binds
     * again; it does nothing while rootView is null.
     */
    fun unbindDownload() {
        RifleLog.info(TAG, "unbindDownload")
        rootView?.also {
            getDownloadDelegatePair().run {
                second?.clearDownloadListener(it, webView)
                downloadUnbound = false
            }
        }
    }

    /**
     * Returns the same factory on every call, so providers registered in attach and
     * onInstanceCreated are visible to the framework.
     */
    override fun createProviderFactory(context: Context): ContextProviderFactory {
        return bulletContext
    }

    /**
     * Reports "webstart" to the MonitorSession if one is registered in the factory; otherwise
     * nothing happens.
     */
    fun onPageStarted(kitContainerApi: KitContainerApi, url: String?, favicon: Bitmap?) {
        bulletContext.provideInstance(MonitorSession::class.java)?.setStatusAndReport("webstart")
    }

    /**
     * Reports "webfinish" to the MonitorSession if one is registered in the factory.
     */
    fun onPageFinished(kitContainerApi: KitContainerApi, url: String?) {
        bulletContext.provideInstance(MonitorSession::class.java)?.setStatusAndReport("webfinish")
    }

    open fun onDestroyed(activity: Activity) {

    }

    open fun onConfigurationChanged(activity: Activity, newConfig: Configuration?) {

    }

    /**
     * Sets each title bar icon from [iconRes], falling back to the given default resource;
     * a null default leaves the icon untouched.
     */
    private fun applyIcons(
        iconRes: TitleBarIconRes?,
        backDefault: Int?,
        closeAllDefault: Int?,
        shareDefault: Int?,
        reportDefault: Int?,
        moreDefault: Int?
    ) {
        // The provider icon wins, then the default; when both are null, the button keeps its
        // current image. For example, a night style without a close icon leaves the close button
        // as it was.
        val bar = titleBar.titleBar
        (iconRes?.backIcon?.toInt() ?: backDefault)?.let { bar.backView?.setImageResource(it) }
        (iconRes?.closeAllIcon?.toInt() ?: closeAllDefault)?.let { bar.closeAllView?.setImageResource(it) }
        (iconRes?.shareIcon?.toInt() ?: shareDefault)?.let { bar.shareView?.setImageResource(it) }
        (iconRes?.reportIcon?.toInt() ?: reportDefault)?.let { bar.reportView?.setImageResource(it) }
        (iconRes?.moreIcon?.toInt() ?: moreDefault)?.let { bar.moreButtonView?.setImageResource(it) }
    }

    private fun logStatus(status: String) {
        val sb = StringBuilder()
        // The platform is "webview" once business params are known and "unknown" before that.
        val type = if (commonBizWebParams != null) "webview" else "unknown"
        sb.append("platform = ").append(type)
        sb.append("status = ").append(status)
        sb.append("module_name = ")
        sb.append("url = $currentUrl")
        ALog.d("bullet_container", sb.toString())
    }

    /**
     * Sent to the kit instance on each resume, with no params.
     */
    private class AppearEvent : Event {
        override val name = "rifle_container_appear"

        override val params: Any? = null
    }

    /**
     * Sent to the kit instance on each pause, with no params.
     */
    private class DisappearEvent : Event {
        override val name = "rifle_container_disappear"

        override val params: Any? = null
    }

    companion object {
        private const val TAG = "RifleCommonRootContainer"

        /**
         * Resolves a color resource through ContextCompat for the context's theme.
         */
        private fun getColor(context: Context, @ColorRes colorRes: Int): Int {
            return ContextCompat.getColor(context, colorRes)
        }
    }

}
