/*
 * Supplies the interactive cell. It obtains its view through the CarPlayFeedItem service and binds
 * it with FeedInteractivePresenter, and its span rule is the same as the digg and avatar cells.
 */
package app.feed.rightpanel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.carplay.config.CarPlayFeedItem
import app.feed.authorfollow.FeedInteractivePresenter
import app.flavor.ServiceLocator
import app.feed.params.VideoItemParams
import app.teen.mode.TeenModePrefs
import app.ui.binding.Binding
import d.s.a.c0.a.a0.layout.UiComponent
import app.ui.state.ViewState
import com.ss.android.ugc.aweme.R

class InteractiveLayoutItem(layoutId: Int) : UiComponent(layoutId) {
    override fun createView(context: Context, parent: ViewGroup?): View {
        return ServiceLocator.getService(CarPlayFeedItem::class.java).obtainView(context, R.layout.common_feed_layout_right_interactive)
    }

    override fun createLayoutNode(): Binding {
        return FeedInteractivePresenter()
    }

    /**
     * Teen mode is tested inside the null check, so a null state gives 0 even when teen mode is
     * on. A state of another type throws on the cast.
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
