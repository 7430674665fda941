/*
 * Supplies the avatar cell of the feed's right panel. createView gets the avatar layout's view
 * from the CarPlayFeedItem service, and createLayoutNode pairs that view with a new
 * FollowPresenter. Each method first calls PatchProxy.proxy with its own index, and when the
 * result reports isSupported, that result is returned in place of the method body.
 */
package app.feed.rightpanel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.carplay.config.CarPlayFeedItem
import app.feed.authorfollow.FollowPresenter
import app.flavor.ServiceLocator
import d.s.a.c0.a.a0.layout.UiComponent
import app.ui.binding.Binding as LayoutNode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

/** 头像 小组件。 */
class AvatarBottomCell(priority: Int) : UiComponent(priority) {

    override fun createView(context: Context, parent: ViewGroup?): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, parent), this, changeQuickRedirect, false, 16193)
        if (result.isSupported) {
            return result.result as View
        }
        return ServiceLocator.getService(CarPlayFeedItem::class.java).obtainView(
            context,
            R.layout.common_feed_layout_right_avatar
        )
    }

    override fun createLayoutNode(): LayoutNode? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16192)
        if (result.isSupported) {
            return result.result as LayoutNode
        }
        return FollowPresenter()
    }

    /**
     * changeQuickRedirect lives in the companion, so every instance shares it, and it is passed to
     * each PatchProxy.proxy call in the class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
