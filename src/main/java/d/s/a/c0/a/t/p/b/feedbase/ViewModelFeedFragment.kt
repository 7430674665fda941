/*
 * Extends the base feed presenter with a typed view model of class clazz. onBind fetches that view
 * model for the current FeedCollectFragment, pushes the bound item into it on every call, and
 * wires the views to it only the first time. bindViewModel makes the shared FeedCollectViewModel's
 * collectToast and collectDialog events push the same item again. onBind needs an earlier
 * bindParams, since it returns early until bound is true.
 */
package d.s.a.c0.a.t.p.b.feedbase

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.feed.quick.viewmodel.data.FeedCollectFragment
import app.feed.quick.viewmodel.data.FeedCollectViewModel
import app.feed.quick.viewmodel.collect.FeedCollectBaseVM
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * clazz is the runtime class token used to look up the VIEW_MODEL instance, because the type
 * parameter is erased at runtime.
 */
abstract class ViewModelFeedFragment<VIEW_MODEL : FeedCollectBaseVM>(onBind: Boolean = false, pageType: Int = 0, val clazz: Class<VIEW_MODEL>) : BaseFeedFragment(onBind, pageType) {

    /**
     * Lets bindViewToViewModel run once per presenter, however often onBind runs.
     */
    var viewBound = false

    private lateinit var dataVM: VIEW_MODEL

    /**
     * view层绑定viewModel
     */
    final override fun onBind(fragment: Fragment?) {
        if (PatchProxy.proxy(arrayOf<Any?>(fragment), this, changeQuickRedirect, false, 16170).isSupported) {
            return
        }
        if (!bound || fragment == null) return
        val viewModel = if (fragment is FeedCollectFragment) fragment else null
        if (viewModel != null) {
            // dataVM is reassigned on every qualifying onBind, so getViewModel returns the
            // instance from the latest fragment.
            this.dataVM = qContext.getViewModel(clazz, fragment)
            // The item is pushed on every onBind, even after the views are already wired.
            this.dataVM.bindAweme(getAweme())
            //只需绑定一次
            if (!viewBound) {
                bindViewToViewModel(viewModel, this.dataVM)
                viewBound = true
            }
        }
    }

    /**
     * viewModel与fragment订阅关系的绑定
     */
    override fun bindViewModel(fragment: FeedCollectFragment, viewModel: FeedCollectViewModel) {
        if (PatchProxy.proxy(arrayOf<Any?>(fragment, viewModel), this, changeQuickRedirect, false, 16169).isSupported) {
            return
        }
        viewModel.collectToast.observe(fragment, object : Observer<Boolean> {
            override fun onChanged(onResumed: Boolean?) {
                if (PatchProxy.proxy(arrayOf<Any?>(onResumed), this, changeQuickRedirect, false, 16167).isSupported) {
                    return
                }
                // Only true pushes the current item into the typed view model again; false is
                // ignored, and null makes !! throw.
                if (onResumed!!) {
                    getViewModel().bindAweme(getAweme())
                }
            }
        })
        viewModel.collectDialog.observe(fragment, object : Observer<Boolean> {
            override fun onChanged(onResumed: Boolean?) {
                if (PatchProxy.proxy(arrayOf<Any?>(onResumed), this, changeQuickRedirect, false, 16168).isSupported) {
                    return
                }
                if (onResumed!!) {
                    getViewModel().bindAweme(getAweme())
                }
            }
        })
    }

    /**
     * view层绑定view与viewModel数据的关系
     */
    protected abstract fun bindViewToViewModel(fragment: FeedCollectFragment, viewModel: VIEW_MODEL)

    /**
     * dataVM is lateinit, so this getter and both observers above throw until onBind has assigned
     * it.
     */
    fun getViewModel(): VIEW_MODEL {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16172)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as VIEW_MODEL
        }
        return dataVM
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
