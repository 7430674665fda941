/*
 * Base for header pages that host a lazily created DetailAwemeListFragment below a header view, a
 * status view and, in portrait, a fading app bar. Lifecycle callbacks drive it in order:
 * afterCreate restores arguments and registers for network changes, onCreateView inflates the
 * subclass layout, and onViewCreated binds views, attaches the content page and calls
 * refreshData(false). Then afterActivityCreated sets up stay-time tracking, afterResume reports a
 * page view, and afterDestroy unregisters and releases resources. Subclasses supply the page id,
 * tag, layout, content page and loading, and retryPending lets a reload run once the network
 * returns.
 */
package app.discovery.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.google.android.material.appbar.AppBarLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.common.widget.BackView
import com.ss.android.ugc.aweme.search.ui.AnalysisStayTimeFragmentComponent
import app.detail.awemelist.DetailAwemeListFragment
import app.network.monitor.NetworkStateListener
import app.network.monitor.NetworkMonitor
import app.network.monitor.NetworkMonitor.NetworkState
import app.theme.appearance.flavor.FlavorChecker
import app.tracking.PageTracker
import app.ui.error.NetworkErrorFactory
import app.mvp.BaseMvpView
import app.mvp.BasePresenter

abstract class BaseHeaderFragment : ViewBoundFragment<BaseMvpView, BasePresenter<BaseMvpView>>(), NetworkStateListener {

    /** 状态视图 */
    lateinit var mStatusView: DmtStatusView
    /** 页面头部视图 */
    lateinit var mDetailHeader: View
    /** 当前fragment是否有重试请求 */
    var retryPending: Boolean = false

    /** 页面停留时长统计组件 */
    var stayTimeComponent: AnalysisStayTimeFragmentComponent? = null

    /** 延迟创建的内容页面 */
    protected val pageModelLazy: Lazy<DetailAwemeListFragment> = lazy(LazyThreadSafetyMode.NONE) { createPageModel() }

    /** 内容页面的容器ID */
    private val containerId = R.id.fl_content_container

    /** 获取当前页面的ID */
    abstract fun getPageId(): String?

    /** 创建内容页面 */
    abstract fun createPageModel(): DetailAwemeListFragment

    /** 获取页面的XML布局ID */
    abstract fun getLayoutId(): Int

    /** 获取页面标签 */
    abstract fun getPageTag(): String

    /** 恢复参数 */
    abstract fun restoreArguments(new: Bundle?)

    /**
     * 获取页面模型。
     *
     * 此属性用于获取页面模型实例。它通过lazy加载机制确保页面模型仅在首次访问时初始化。
     *
     * @return 返回页面模型的实例
     */
    fun getPageModel(): DetailAwemeListFragment {
        // Each method opens with a PatchProxy hook: when a patch handles the call, isSupported is
        // set and the patch's result replaces the body; otherwise the original code runs.
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12433)
        // Unpatched, this returns the single instance built by createPageModel on first access;
        // the lazy uses no locking, so access must stay on one thread.
        return (if (result.isSupported) result.result else pageModelLazy.value) as DetailAwemeListFragment
    }

    /** 查找子view */
    abstract fun <T : View?> findViewById(id: Int): T

    /** 刷新数据 */
    abstract fun refreshData(refresh: Boolean)

    /** 释放相关资源 */
    abstract fun releaseResources()

    /**
     * 如果 isShownToUser 为 true，则上报页面浏览事件至 PageTracker。
     */
    override fun afterResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12442).isSupported) {
            return
        }
        super.afterResume()
        // getPageId must be non-null whenever the page is shown, or the !! throws.
        if (isShownToUser) {
            PageTracker.reportPageView(getPageId()!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 12436).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        mDetailHeader = this.findViewById(R.id.discovery_header_view)
        // Views are bound before the first refreshData(false), so the lateinit fields are set by
        // the time loading starts.
        initStatusView(view)
        initContainer()
        initAppBarOffsetListener(view)
        refreshData(false)
    }

    /**
     * 当网络状态发生变化时调用该方法。
     *
     * @param networkState 当前的网络状态。
     */
    override fun onNetworkStateChanged(networkState: NetworkState) {
        if (PatchProxy.proxy(arrayOf(networkState), this, changeQuickRedirect, false, 12441).isSupported) {
            return
        }
        // Reloads only when a retry is pending, the network has come back and isShownToUser is set. Other
        // network changes are ignored.
        if (retryPending && networkState == NetworkState.NetworkAvailable && isShownToUser) {
            refreshData(true)
        }
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 12447).isSupported) {
            return
        }
        // Sets K and calls k3 before creating the stay-time component, which records getPageId as
        // its entry source.
        K = true
        k3()
        stayTimeComponent = AnalysisStayTimeFragmentComponent(this, true)
        stayTimeComponent?.enterFrom = getPageId()
    }

    /**
     * 获取状态视图。
     *
     * @return 返回当前的 DmtStatusView 实例。
     */
    fun getStatusView(): DmtStatusView {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12440)
        if (result.isSupported) {
            return result.result as DmtStatusView
        }
        // Throws UninitializedPropertyAccessException if read before initStatusView assigns
        // mStatusView in onViewCreated.
        return mStatusView
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 12432).isSupported) {
            return
        }
        super.afterCreate(savedInstanceState)
        // m_3 is handed to the subclass's restoreArguments before the network listener is
        // registered.
        restoreArguments(m_3)
        // 监听网络状态
        NetworkMonitor.registerListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf((inflater), container, savedInstanceState), this, changeQuickRedirect, false, 12438)
        return if (result.isSupported) {
            result.result as View
        } else {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            inflater.inflate(getLayoutId(), container, false)
        }
    }

    override fun afterDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12448).isSupported) {
            return
        }
        super.afterDestroy()
        // Pairs with the registration in afterCreate, so no network callbacks reach this fragment after it
        // is torn down.
        NetworkMonitor.unregisterListener(this)
        releaseResources()
    }

    /**
     * 初始化 AppBar 偏移监听器。
     *
     * @param view 当前视图。
     */
    private fun initAppBarOffsetListener(view: View) {
        // Only portrait orientation gets the fading header; in other orientations the method
        // returns before the patch hook is consulted.
        if (!FlavorChecker.isPortraitOrientation() || PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 12435).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 12434).isSupported) {
            return
        }
        val appBar = this.findViewById<AppBarLayout?>(R.id.discovery_appbar_layout)
        // A layout without discovery_appbar_layout yields null, and then no listener is added.
        appBar?.addOnOffsetChangedListener(AppBarOffsetListener(this))
    }

    private fun initStatusView(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 12439).isSupported) {
            return
        }
        mStatusView = this.findViewById(R.id.status_view)
        mDetailHeader = this.findViewById(R.id.discovery_header_view)
        // The builder comes from DmtStatusView.a.a applied to Q1's result; only its error view is
        // replaced here.
        val builder = DmtStatusView.a.a(Q1())
        val context = requireContext()
        val errorView = NetworkErrorFactory.createNetworkErrorView(
            context,
            clickListener = StatusRetryListener(this)
        )
        // 将网络错误视图放入构建器，并铺满父布局
        builder.errorView = errorView
        // -1 is MATCH_PARENT, so the error view fills the status view in both directions.
        errorView.layoutParams = FrameLayout.LayoutParams(-1, -1)
        mStatusView.setBuilder(builder)
        // The back view is optional; when it is present, its clicks go through
        // BackViewClickListener.
        this.findViewById<BackView?>(R.id.back_view)?.setOnClickListener(BackViewClickListener(this))
    }

    private fun initContainer() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12444).isSupported) {
            return
        }
        // 将内容页面加载到容器中
        P1().beginTransaction().let {
            // replace removes any fragment already in fl_content_container and adds the content
            // page under getPageTag.
            it.replace(containerId, getPageModel(), getPageTag())
            // commit is asynchronous, so the content page is attached on a later main-thread pass,
            // not before this method returns.
            it.commit()
        }
        getPageModel().userVisibleHint = true
    }

    companion object {
        /**
         * Static field passed to every PatchProxy call in this class; it starts as null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
