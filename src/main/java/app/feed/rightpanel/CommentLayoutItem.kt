/*
 * Supplies the comment cell. Its view comes from the CarPlayFeedItem service rather than being
 * inflated here, and FeedCommentPresenter binds it.
 */
package app.feed.rightpanel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.carplay.config.CarPlayFeedItem
import app.feed.authorfollow.FeedCommentPresenter
import app.flavor.ServiceLocator
import app.teen.mode.TeenModePrefs
import app.ui.binding.Binding
import d.s.a.c0.a.a0.layout.UiComponent
import app.ui.state.ViewState
import com.ss.android.ugc.aweme.R

class CommentLayoutItem(layoutId: Int) : UiComponent(layoutId) {
    override fun createView(context: Context, parent: ViewGroup?): View {
        return ServiceLocator.getService(CarPlayFeedItem::class.java).obtainView(context, R.layout.commen_feed_layout_right_comment)
    }

    override fun createLayoutNode(): Binding {
        return FeedCommentPresenter()
    }

    /**
     * The state is never read, so the result depends on teen mode alone: 8 when it is on,
     * otherwise 0, even for a null state.
     */
    override fun computeSpan(state: ViewState?): Int {
        if (TeenModePrefs.isTeenModeOn()) {
            return 8
        }
        return 0
    }
}
