/*
 * Provides the base for feed item presenters that read their data from a VideoItemParams.
 * bindParams copies the item's fields into lateinit properties and then calls the onModelBound
 * hook. onFirstBind acts only after such a bind: it fetches the FeedCollectViewModel for a
 * FeedCollectFragment and hands both to the abstract bindViewModel. The getters read the lateinit
 * fields, so calling them before a successful bindParams throws
 * UninitializedPropertyAccessException.
 */
package d.s.a.c0.a.t.p.b.feedbase

import android.content.Context
import androidx.fragment.app.Fragment
import app.feed.params.VideoItemParams
import app.feed.authorfollow.FeedItemPresenter
import app.feed.quick.viewmodel.data.FeedCollectFragment
import app.feed.quick.viewmodel.data.FeedCollectViewModel
import app.ui.state.ViewState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * 封装ui层Presenter的基类
 */
abstract class BaseFeedFragment(onBind: Boolean = false, pageType: Int = 0) : FeedItemPresenter(onBind, pageType) {
    var sourceType: Int = 0
    lateinit var pageViewName: String
    private lateinit var mEventType: String
    private lateinit var mAweme: Aweme
    private lateinit var mFragment: Fragment
    /**
     * Set when a VideoItemParams is bound and never cleared in this class. While it is false,
     * onFirstBind and the subclass onBind return early.
     */
    var bound = false
    private lateinit var mContext: Context

    /**
     * 绑定条目参数
     */
    final override fun bindParams(state: ViewState?) {
        if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 16154).isSupported) {
            return
        }
        // A state that is null or of another type is ignored, and bound and the copied fields keep
        // their previous values.
        if (state != null && state is VideoItemParams) {
            val videoParam = state as VideoItemParams
            bound = true
            //跟viewModel无关的数据赋值
            preBindData(videoParam)
            //执行onModelBound钩子，处理跟具体实现相关的逻辑
            onModelBound(videoParam)
        }
    }

    /**
     * Empty hook for subclasses. It runs after preBindData, so the getters already return this
     * item's values.
     */
    open fun onModelBound(model: VideoItemParams) {
        if (PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 16158).isSupported) {
            return
        }
    }

    final override fun onFirstBind(fragment: Fragment?) {
        if (PatchProxy.proxy(arrayOf<Any?>(fragment), this, changeQuickRedirect, false, 16152).isSupported) {
            return
        }
        // Returns unless a VideoItemParams was bound earlier and a fragment is given.
        if (!bound || fragment == null) return
        // A fragment that is not a FeedCollectFragment binds nothing.
        val viewModel = if (fragment is FeedCollectFragment) fragment else null
        if (viewModel != null) {
            val vm = qContext.getViewModel(FeedCollectViewModel::class.java, viewModel)
            bindViewModel(viewModel, vm)
        }
    }

    /**
     * Subclasses register their observers here. It runs once for every onFirstBind call that
     * passes the checks above.
     */
    abstract fun bindViewModel(fragment: FeedCollectFragment, viewModel: FeedCollectViewModel)

    /**
     * Runs on every bind, so a reused presenter's getters return the newest item's values.
     */
    private fun preBindData(model: VideoItemParams) {
        if (PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 16161).isSupported) return
        mAweme = model.aweme
        mFragment = model.fragment
        // The context comes from qContext, not from the item's fragment.
        mContext = qContext.getContext()
        mEventType = model.eventType
        sourceType = model.sourceType
        pageViewName = model.pageViewName
    }

    fun getAweme(): Aweme {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16160)
        if (result.isSupported) {
            return result.result as Aweme
        }
        return mAweme
    }

    fun getEventType(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16159)
        if (result.isSupported) {
            return result.result as String
        }
        return mEventType
    }

    fun getFragment(): Fragment {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16156)
        if (result.isSupported) {
            return result.result as Fragment
        }
        return mFragment
    }

    fun getContext(): Context {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16164)
        if (result.isSupported) {
            return result.result as Context
        }
        return mContext
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
