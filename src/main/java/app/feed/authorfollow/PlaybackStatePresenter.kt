/*
 * Controls a feed item's playback-state view from collectState actions. It starts GONE with
 * autoHide on and sets its root GONE again after the base unbind. Hiding actions always apply.
 * Showing happens only for an item that AwemeRiskUtils marks as a warn risk and not as a vote
 * risk.
 */
package app.feed.authorfollow

import android.view.View
import app.carplay.report.AwemeRiskUtils
import d.s.a.c0.a.t.p.b.feedbase.BaseFeedFragment
import app.feed.holder2.ScreenCleanAction
import app.feed.quick.viewmodel.data.FeedCollectFragment
import app.feed.quick.viewmodel.data.FeedCollectViewModel
import app.view.anim.setVisible
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlaybackStatePresenter : BaseFeedFragment {
    constructor(autoHide: Boolean = true, defaultVisibility: Int = View.GONE) : super(autoHide, defaultVisibility) {
    }

    override fun onUnbind() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                15994
            ).isSupported
        ) return
        super.onUnbind()
        query.rootView.setVisibility(View.GONE)
    }

    override fun bindViewModel(
        fragment: FeedCollectFragment,
        viewModel: FeedCollectViewModel
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    fragment,
                    viewModel
                ), this, changeQuickRedirect, false, 15993
            ).isSupported
        ) return
        viewModel.collectState.observe(fragment) { action: ScreenCleanAction ->
            if (PatchProxy.proxy(
                    arrayOf<Any>(action),
                    this,
                    changeQuickRedirect,
                    false,
                    15991
                ).isSupported
            ) return@observe
            // Example: hiddenView false with a warn-risk, non-vote-risk item shows the view.
            // hiddenView false with a vote-risk item makes no call, so the view keeps whatever
            // visibility it had. hiddenView true hides the view whatever the item's risk.
            if (action.hiddenView) {
                view.setVisible(false, action.withAnim)
            } else if (AwemeRiskUtils.isWarnRisk(getAweme()) && !AwemeRiskUtils.isVoteRisk(getAweme())) {
                view.setVisible(true, action.withAnim)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
