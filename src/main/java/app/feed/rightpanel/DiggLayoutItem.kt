/*
 * Supplies the digg cell. The view comes from the CarPlayFeedItem service, FeedRightDiggPresenter
 * binds it, and computeSpan checks teen mode together with the item's event type.
 */
package app.feed.rightpanel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.carplay.config.CarPlayFeedItem
import app.flavor.ServiceLocator
import app.feed.params.VideoItemParams
import app.teen.mode.TeenModePrefs
import app.ui.binding.Binding
import d.s.a.c0.a.a0.layout.UiComponent
import app.ui.state.ViewState
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.quick.presenter.FeedRightDiggPresenter

class DiggLayoutItem(layoutId: Int) : UiComponent(layoutId) {
    override fun createView(context: Context, parent: ViewGroup?): View {
        return ServiceLocator.getService(CarPlayFeedItem::class.java).obtainView(context, R.layout.common_feed_layout_right_digg)
    }

    override fun createLayoutNode(): Binding {
        return FeedRightDiggPresenter()
    }

    /**
     * Returns 8 only when state is non-null, teen mode is on and eventType equals "compilation";
     * teen mode with any other event type gives 0. A non-VideoItemParams state makes the cast
     * throw.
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
