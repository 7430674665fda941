/*
 * Builds the publish-time cell shown under a feed video. The view comes from the create-time
 * layout through CarPlayFeedItem, and a CreateTimePresenter binds it. computeSpan hides the cell
 * whenever full clean-screen mode is on; otherwise it uses the companion's isHotSpotList, which
 * can also be called without an instance. isHotSpotList returns a View visibility constant, not a
 * boolean.
 */
package app.feed.rightpanel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.carplay.config.CarPlayFeedItem
import app.feed.params.VideoItemParams
import app.feed.authorfollow.CreateTimePresenter
import app.feed.holder2.VideoScreenCleanState
import app.flavor.ServiceLocator
import d.s.a.c0.a.a0.layout.UiComponent
import app.ui.binding.Binding as LayoutNode
import app.ui.state.ViewState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

/** 发布时间小组件。 */
class CreateTimeBottomCell(priority: Int) : UiComponent(priority) {

    override fun createView(context: Context, parent: ViewGroup?): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, parent), this, changeQuickRedirect, false, 16175)
        if (result.isSupported) {
            return result.result as View
        }
        return ServiceLocator.getService(CarPlayFeedItem::class.java).obtainView(
            context,
            R.layout.common_feed_layout_bottom_create_time
        )
    }

    override fun createLayoutNode(): LayoutNode? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16174)
        if (result.isSupported) {
            return result.result as LayoutNode
        }
        return CreateTimePresenter()
    }

    override fun computeSpan(state: ViewState?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 16176)
        if (result.isSupported) {
            return result.result as Int
        }
        //全量清屏没有更新时间
        if (VideoScreenCleanState.isCleanModeAll()) return View.GONE
        // Outside full clean mode, visibility depends only on the item's page name.
        return isHotSpotList(state)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * 仅热点榜内容展示更新时间
         */
        fun isHotSpotList(state: ViewState?): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 16173)
            if (result.isSupported) {
                return result.result as Int
            }
            // Starts at GONE, so a null state, a state that is not a VideoItemParams, or any other
            // page name all hide the cell.
            var span = View.GONE
            if (state != null && state is VideoItemParams) {
                val videoParam = state
                // The match is exact and case-sensitive. Example: pageViewName "hot_spot_list"
                // gives VISIBLE, while a name that differs by any character or by letter case
                // gives GONE.
                if ("hot_spot_list" == videoParam.pageViewName) {
                    span = View.VISIBLE
                }
            }
            return span
        }
    }
}
