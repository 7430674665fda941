/*
 * Refreshes a feed item's bottom cells whenever the collect view model reports a screen clean
 * change. bindViewModel observes collectState with the given fragment as owner. Each change that
 * is not hidden asks the host's module manager to refresh three cells. Their show flags are
 * computed from videoItemParams at the moment the change arrives. getHostDelegate exposes the
 * fragment's query context to that callback.
 */
package app.feed.authorfollow

import d.s.a.c0.a.t.p.b.feedbase.BaseFeedFragment
import app.feed.holder2.ScreenCleanAction
import app.feed.quick.viewmodel.data.FeedCollectFragment
import app.feed.quick.viewmodel.data.FeedCollectViewModel
import app.feed.rightpanel.CreateTimeBottomCell
import app.feed.rightpanel.MusicDetailBottomCell
import app.feed.rightpanel.ReportBottomCell
import app.ui.binding.QueryContext
import androidx.lifecycle.Observer

class MusicCoverBinder : BaseFeedFragment() {
    companion object {
        @JvmStatic
        fun getHostDelegate(fragment: MusicCoverBinder): QueryContext {
            return fragment.qContext
        }
    }
    override fun bindViewModel(
        fragment: FeedCollectFragment,
        viewModel: FeedCollectViewModel
    ) {
        viewModel.collectState.observe(fragment, object : Observer<Any> {
            override fun onChanged(bean: Any) {
                // A value of any other type makes this cast throw.
                val action = bean as ScreenCleanAction
                // When hiddenView is set, the cells keep their current state.
                if (action.hiddenView) {
                    return
                } else {
                    //此处是module指信息流cell
                    getHostDelegate(this@MusicCoverBinder).uiManager.refreshModule(
                        MusicDetailBottomCell::class.java,
                        MusicDetailBottomCell.shouldShow(videoItemParams)
                    )
                    getHostDelegate(this@MusicCoverBinder).uiManager.refreshModule(
                        ReportBottomCell::class.java,
                        ReportBottomCell.shouldShow(videoItemParams)
                    )
                    // This cell's flag comes from isHotSpotList rather than a shouldShow check.
                    getHostDelegate(this@MusicCoverBinder).uiManager.refreshModule(
                        CreateTimeBottomCell::class.java,
                        CreateTimeBottomCell.isHotSpotList(videoItemParams)
                    )
                }
            }
        })
    }
}
