/*
 * Defines the collect (favourite) cell of the feed's right panel. Its view comes from the collect
 * layout through the CarPlayFeedItem service, and a FeedRightCollectPresenter binds it.
 * computeSpan decides whether the cell shows, and it checks the teen mode rule before the global
 * collect gate, so a teen-mode compilation stays hidden even when the gate is open.
 */
package app.feed.rightpanel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.carplay.config.CarPlayFeedItem
import app.collect2.CollectFeatureGate
import app.feed.params.VideoItemParams
import app.feed.authorfollow.FeedRightCollectPresenter
import app.flavor.ServiceLocator
import app.teen.mode.TeenModePrefs
import d.s.a.c0.a.a0.layout.UiComponent
import app.ui.binding.Binding as LayoutNode
import app.ui.state.ViewState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

/** 收藏小组件。 */
class CollectBottomCell(priority: Int) : UiComponent(priority) {

    override fun createView(context: Context, parent: ViewGroup?): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, parent), this, changeQuickRedirect, false, 16195)
        if (result.isSupported) {
            return result.result as View
        }
        return ServiceLocator.getService(CarPlayFeedItem::class.java).obtainView(
            context,
            R.layout.common_feed_layout_right_collect
        )
    }

    override fun createLayoutNode(): LayoutNode? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16194)
        if (result.isSupported) {
            return result.result as LayoutNode
        }
        return FeedRightCollectPresenter()
    }

    /**
     * Returns View.VISIBLE or View.GONE for the item state. A null state skips the teen check and
     * is decided by the gate alone.
     */
    override fun computeSpan(state: ViewState?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 16196)
        if (result.isSupported) {
            return result.result as Int
        }
        if (state != null) {
            // A non-null state is cast without a type check, so any state other than a
            // VideoItemParams throws ClassCastException here.
            val videoParam = state as VideoItemParams
            // Example: with teen mode on and eventType "compilation", the result is GONE even if
            // collect is open. Teen mode on with any other eventType falls through to the gate.
            if (TeenModePrefs.isTeenModeOn() && videoParam.eventType == "compilation") {
                return View.GONE
            }
        }
        // Outside that case only CollectFeatureGate matters: open gives VISIBLE and closed gives
        // GONE.
        return if (CollectFeatureGate.isCollectOpen()) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
