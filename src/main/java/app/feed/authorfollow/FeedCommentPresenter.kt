/*
 * Drives a feed item's comment button. bindParams stores the item's Aweme, shows its formatted
 * comment count and wires comment_container to openComment. onFirstBind makes a true
 * collectLoading open comments with event type "voice", and a true collectEnabled refresh the
 * count. openComment runs privacy and comment checks in a fixed order, with a toast for each
 * refusal.
 */
package app.feed.authorfollow

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.player.prestart.AwemeVisibility
import video.flow.VideoPlayFlow
import app.feed.params.VideoItemParams
import app.feed.quick.viewmodel.data.FeedCollectViewModel
import app.util.count.CountFormatter
import app.ui.state.ViewState
import app.launch.AwemeStatusUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme
import app.net.ToastUtils

/**
 * 评论
 */
class FeedCommentPresenter : FeedItemPresenter() {

    /**
     * Set from the VideoItemParams on each bindParams; while it is null, openComment and
     * updateCommentCount return without doing anything.
     */
    var aweme: Aweme? = null

    var context: Context? = null

    companion object {
        /**
         * Every method first asks PatchProxy with this field and its own numeric id; when the
         * result isSupported, the method body is skipped.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onFirstBind(fragment: Fragment?) {
        if (PatchProxy.proxy(arrayOf<Any?>(fragment), this, changeQuickRedirect, false, 16064).isSupported || fragment == null) {
            return
        }
        val feedViewModel = qContext.getViewModel(FeedCollectViewModel::class.java, fragment)
        // 是否展示评论
        feedViewModel.collectLoading.observe(fragment, Observer<Boolean> {
            // Only a true value opens comments; false emissions are ignored.
            if (!PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 16060).isSupported && it) {
                openComment(query.findView(R.id.comment_container).rootView, "voice")
            }
        })
        // 评论评论数展示
        feedViewModel.collectEnabled.observe(fragment, Observer<Boolean> {
            if (!PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 16061).isSupported && it) {
                updateCommentCount()
            }
        })
    }

    override fun bindParams(params: ViewState?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 16066).isSupported) {
            return
        }
        // A null params throws instead of returning, and any params that are not a VideoItemParams
        // fail the cast.
        if (params == null) {
            throw NullPointerException("null cannot be cast to non-null type com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams")
        } else {
            this.aweme = (params as VideoItemParams).aweme
            this.context = qContext.getContext()
            // The listener is set again on every bind and opens comments with a null event type,
            // unlike the "voice" path.
            query.findView(R.id.comment_container).setOnClickListener { view: View? ->
                if (!PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 16062).isSupported) {
                    openComment(view)
                }
            }

            val statistics = aweme?.statistics
            // The real count is shown only when both statistics and author exist; otherwise the
            // text shows CountFormatter's output for 0.
            if (statistics != null && aweme?.author != null) {
                val commentCount: Long = statistics.comemntCount
                query.findView(R.id.comment_count).setText(CountFormatter.formatCount(commentCount))
                return
            }
            query.findView(R.id.comment_count).setText(CountFormatter.formatCount(0L))
        }
    }

    override fun onUnbind() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 16067).isSupported) {
            return
        }
        // Hides the whole item root, not just the comment button.
        query.rootView.setVisibility(View.GONE)
    }

    private fun updateCommentCount() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 16069).isSupported) {
            return
        }
        // Unlike bindParams this needs no author, and with no statistics the previous text stays.
        val statistics = aweme?.statistics ?: return
        query.findView(R.id.comment_count).setText(CountFormatter.formatCount(statistics.comemntCount))
    }

    fun openComment(view: View?, eventType: String? = null) {
        if (!PatchProxy.proxy(arrayOf(view, eventType), this, changeQuickRedirect, false, 16068).isSupported) {
            aweme ?: return
            // A private video the viewer does not own is refused first, then a friends-only video
            // from a non-mutual friend; each refusal stops before the press animation.
            if (AwemeVisibility.isPrivate(aweme) && !AwemeStatusUtils.isSelf(aweme)) {
                ToastUtils.showToast(context, R.string.privite_vido_hint)
                return
            }
            if (!AwemeStatusUtils.isSelf(aweme) && AwemeVisibility.isFriendsOnly(aweme) && !AwemeVisibility.isMutualFriend(aweme)) {
                ToastUtils.showToast(context, R.string.friend_visible_opus_hint)
                return
            }
            if (!PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 16072).isSupported && view != null) {
                // Shrinks to 0.8 over 80 ms, then ViewScaleResetRunnable grows it back over
                // another 80 ms; this plays even when the comment is refused below.
                view.animate().scaleX(0.8f).scaleY(0.8f).setDuration(80).withEndAction(ViewScaleResetRunnable(view)).start()
            }
            // Only an item that allows comments reports entry; otherwise a deleted item gets the
            // deleted toast and any other item the cannot-comment toast.
            if (AwemeStatusUtils.isCommentAllowed(aweme)) {
                VideoPlayFlow.reportEnter(7, videoItemParams, eventType)
            } else if (AwemeStatusUtils.isDeleted(aweme)) {
                ToastUtils.showToast(context, R.string.video_deleted)
            } else {
                ToastUtils.showToast(context, R.string.can_not_comment)
            }
        }
    }
}
