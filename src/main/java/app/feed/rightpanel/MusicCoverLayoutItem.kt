/*
 * Supplies the music cover cell, taking its view from the CarPlayFeedItem service and binding it
 * with MusicCoverHolder. RightPanelLayout adds it only under an orientation, aspect-ratio or
 * collect-gate condition.
 */
package app.feed.rightpanel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.carplay.config.CarPlayFeedItem
import app.feed.authorfollow.MusicCoverHolder
import app.flavor.ServiceLocator
import app.feed.params.VideoItemParams
import app.teen.mode.TeenModePrefs
import app.ui.binding.Binding
import d.s.a.c0.a.a0.layout.UiComponent
import app.ui.state.ViewState
import com.ss.android.ugc.aweme.R

class MusicCoverLayoutItem(layoutId: Int) : UiComponent(layoutId) {
    override fun createView(context: Context, parent: ViewGroup?): View {
        return ServiceLocator.getService(CarPlayFeedItem::class.java).obtainView(context, R.layout.common_feed_layout_right_music_cover)
    }

    override fun createLayoutNode(): Binding {
        return MusicCoverHolder()
    }

    /**
     * Teen mode is checked before the state is touched, so it returns 8 even for a null state.
     */
    override fun computeSpan(state: ViewState?): Int {
        if (TeenModePrefs.isTeenModeOn()) {
            return 8
        }
        state?.let {
            val params = it as VideoItemParams
            // Outside teen mode, 8 needs both mode 2 and isPreview. Mode 2 without preview, or a
            // null state, falls through to 0.
            if (params.mode == 2 && params.isPreview) {
                return 8
            }
        }
        return 0
    }
}
