/*
 * Supplies the avatar cell used in teen mode. It inflates a dedicated layout without attaching it
 * to the parent and binds it through AuthorAvatarHolder. Its span depends on teen mode and on the
 * item's event type.
 */
package app.feed.rightpanel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.authorfollow.AuthorAvatarHolder
import app.feed.params.VideoItemParams
import app.teen.mode.TeenModePrefs
import app.ui.binding.Binding
import d.s.a.c0.a.a0.layout.UiComponent
import app.ui.state.ViewState
import com.ss.android.ugc.aweme.R

/**
 * 青少年模式下使用的头像组件。
 */
class AvatarLayoutItem(layoutId: Int) : UiComponent(layoutId) {
    override fun createView(context: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.teen_feed_layout_right_avatar, parent, false)
    }

    override fun createLayoutNode(): Binding = AuthorAvatarHolder()

    /**
     * A null state yields 0. A non-null state must be a VideoItemParams, or the cast throws.
     */
    override fun computeSpan(state: ViewState?): Int {
        state?.let {
            val params = it as VideoItemParams
            if (TeenModePrefs.isTeenModeOn() && params.eventType == "compilation") {
                return 8
            }
        }
        return 0
    }
}
