/*
 * Shows a feed item's creation time as relative text framed by middle dots, and shows or hides
 * that view as the feed's collect state changes. bindViewModel subscribes to collectState with the
 * fragment as the observer owner, and onModelBound rewrites the text for each bound model. Each
 * method, and the observer lambda, returns early without doing its work when PatchProxy reports
 * the call as supported.
 */
package app.feed.authorfollow

import d.s.a.c0.a.t.p.b.feedbase.BaseFeedFragment
import app.feed.params.VideoItemParams
import app.feed.quick.viewmodel.data.FeedCollectFragment
import app.feed.quick.viewmodel.data.FeedCollectViewModel
import app.text.RelativeTimeFormatter
import app.view.anim.setVisible
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class CreateTimePresenter : BaseFeedFragment() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun bindViewModel(
        fragment: FeedCollectFragment,
        viewModel: FeedCollectViewModel
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    fragment,
                    viewModel
                ), this, changeQuickRedirect, false, 15978
            ).isSupported
        ) {
            return
        }
        // Each action sets visibility to the inverse of hiddenView, and withAnim chooses whether
        // the change is animated.
        viewModel.collectState.observe(fragment) { action ->
            if (PatchProxy.proxy(
                    arrayOf<Any>(action),
                    this,
                    changeQuickRedirect,
                    false,
                    15977
                ).isSupported
            ) {
                return@observe
            }
            view.setVisible(!action.hiddenView, action.withAnim)
        }
    }

    override fun onModelBound(model: VideoItemParams) {
        if (PatchProxy.proxy(
                arrayOf<Any>(model),
                this,
                changeQuickRedirect,
                false,
                15979
            ).isSupported
        ) {
            return
        }
        // The create time is treated as seconds and turned into milliseconds for the formatter;
        // for example, 1,700,000,000 becomes 1,700,000,000,000. The Long literal keeps the product
        // in Long range.
        val createTime = getAweme().getCreateTime() * 1000L
        // The label reads "· <relative time> ·", with a space inside each dot.
        val timeText =
            "· " + RelativeTimeFormatter.formatRelativeTime(getContext(), createTime) + " ·"
        query.findView(R.id.create_time).setText(timeText)
    }
}
