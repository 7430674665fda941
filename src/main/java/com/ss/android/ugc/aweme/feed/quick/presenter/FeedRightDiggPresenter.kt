/*
 * Runs a feed item's like button. bindParams stores the item and its params and paints the count
 * and selected state. Taps and voice events pass through handleDiggClick's login, network and
 * visibility checks, and then applyDiggAction records the new status, refreshes the cached count,
 * and runs the animation and ad logging. onFirstBind ties the presenter to FeedCollectViewModel,
 * whose LiveData can trigger a like or a repaint. bindParams must run before any click or observer
 * callback, because the lateinit fields it fills are read everywhere else.
 */
package com.ss.android.ugc.aweme.feed.quick.presenter

import android.content.Context
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import app.net.ToastUtils
import app.analytics.event2.AdLogger
import app.util.count.CountFormatter
import app.player.prestart.AwemeManager
import app.player.prestart.AwemeVisibility
import app.feed.authorfollow.FeedItemPresenter
import app.feed.authorfollow.LikeExplodeAnimator
import app.feed.authorfollow.LoginToastCallback
import app.feed.params.VideoItemParams
import app.feed.quick.viewmodel.data.FeedCollectViewModel
import video.flow.VideoPlayFlow
import app.guide.LoginHelper
import app.launch.AwemeStatusUtils
import app.ui.state.ViewState
import app.image.cache.ViewPool
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.api.UserManager

class FeedRightDiggPresenter : FeedItemPresenter(), LifecycleObserver {
    lateinit var fragment: Fragment
    lateinit var mContext: Context
    lateinit var mEventType: String
    var videoParams: VideoItemParams? = null
    /**
     * This is the count last read from the item's statistics; updateDiggView shows this cached
     * value, so updateDiggCount must run before it for the number to be current.
     */
    var diggCount = 0L
    lateinit var mAweme: Aweme


    override fun onFirstBind(fragment: Fragment?) {
        fragment ?: return
        // A pending collect only ever adds a like: if the item is not yet liked, it calls
        // applyDiggAction directly with "double" and skips the login, network and visibility
        // checks of handleDiggClick.
        qContext.getViewModel(FeedCollectViewModel::class.java, fragment).collectPending.observe(fragment, Observer {
            if (it) {
                val aweme = getAweme()
                if (mContext != null && aweme.userDigg == 0) {
                    applyDiggAction(true, "double")
                }
            }
        })
        // Both branches refresh the cached count, but only a false value also repaints the icon
        // and number.
        qContext.getViewModel(FeedCollectViewModel::class.java, fragment).collectVisible.observe(fragment, Observer {
            if (it) {
                updateDiggCount(mAweme)
            } else {
                updateDiggCount(mAweme)
                updateDiggView(mAweme.userDigg == 1)
            }
        })
        // Any emitted value runs the full checked path as a "voice" event, so it toggles the like:
        // an item that is already liked gets unliked.
        qContext.getViewModel(FeedCollectViewModel::class.java, fragment).collectSuccess.observe(fragment, Observer {
            handleDiggClick("voice")
        })
        // A true value repaints from the current item; collectDialog below does the same.
        qContext.getViewModel(FeedCollectViewModel::class.java, fragment).collectToast.observe(fragment, Observer {
            if (it) {
                bindDiggState(getAweme())
            }
        })
        qContext.getViewModel(FeedCollectViewModel::class.java, fragment).collectDialog.observe(fragment, Observer {
            if (it) {
                bindDiggState(getAweme())
            }
        })
    }

    override fun bindParams(params: ViewState?) {
        params ?: return
        // Throws ClassCastException if params is any other ViewState type.
        val videoItemParams = params as VideoItemParams
        videoParams = videoItemParams
        mAweme = videoItemParams.aweme
        mEventType = videoItemParams.eventType
        fragment = videoItemParams.fragment

        mContext = qContext.getContext()

        // The listener reads mAweme at click time, so it always acts on the item from the most
        // recent bind.
        query.findView(R.id.digg_container).setOnClickListener(diggClickListener)
        // This shows zero unless both statistics and author are present; bindDiggState below then
        // rewrites the number from statistics alone.
        if (mAweme.statistics != null && mAweme.author != null) {
            query.findView(R.id.digg_count)
                .setText(CountFormatter.formatCount(mAweme.statistics.diggCount.toLong()))
        } else {
            query.findView(R.id.digg_count)
                .setText(CountFormatter.formatCount(0))
        }
        bindDiggState(mAweme)
    }

    fun getAweme(): Aweme {
        return mAweme
    }

    override fun onUnbind2() {}

    val diggClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            handleDiggClick("click")
        }
    }

    /**
     * The checks run in order, and the first failure stops the like. A user who is not logged in
     * is handed to LoginHelper with a callback holding this presenter and eventType, no network
     * shows a toast, and a blocked item shows its own toast.
     */
    private fun handleDiggClick(eventType: String) {
        if (!UserManager.inst().isLogin) {
            LoginHelper.waitLogin(fragment.javaClass, LoginToastCallback(this, eventType),
                mContext.resources.getString(R.string.digg_login_title),
                LoginHelper.AuthAction.LIKE, "click_like", mEventType)
            return
        }

        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtils.show(mContext, R.string.network_unavailable)
            return
        }

        if (isAwemeDiggableWarning(mContext, mAweme)) {
            return
        }

        performDigg(mAweme, eventType)
    }

    fun performDigg(aweme: Aweme?, eventType: String?) {
        if (aweme == null || mContext == null) {
            return
        }
        // This toggles the like: userDigg 0 means not liked, so it likes; any other value, for
        // example 1, cancels.
        val isDigg = aweme.userDigg == 0
        applyDiggAction(isDigg, eventType)
    }

    /**
     * This always acts on mAweme, not on the item passed to performDigg.
     */
    fun applyDiggAction(isDigg: Boolean, eventType: String?) {
        // Stores 1 or 0 under the aid; the count refresh next reads mAweme.statistics as it is
        // after this call, because this method adds nothing itself.
        AwemeManager.getInstance().updateDiggStatus(mAweme.aid, if (isDigg) 1 else 0)
        updateDiggCount(mAweme)
        if (isDigg) {

            VideoPlayFlow.reportEnter(5, videoParams, eventType)

            val layout = query.findView(R.id.digg).rootView
            val imageView = query.findView(R.id.digg_keyframe).rootView as ImageView
            // Shrinks the like view to zero over 200 ms and then hands it, with the keyframe
            // image, to LikeExplodeAnimator; the selected state below is set at once, not after
            // the animation.
            layout.animate().scaleY(0f).scaleX(0f).setDuration(200)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction(LikeExplodeAnimator(this, layout, imageView)).start()
            updateDiggView(true)

            Log.d("feedRawAdLog", "raw ad like")
            AdLogger.logEvent(mContext, "like", mAweme, AdLogger.buildExtra(mContext, mAweme, "raw like"))
        } else {

            // Cancelling reports without the event type and plays no animation.
            VideoPlayFlow.reportEnter(6, videoParams)

            updateDiggView(false)
            Log.d("feedRawAdLog", "raw ad cancel like")
            AdLogger.logEvent(mContext, "like_cancel", mAweme, AdLogger.buildExtra(mContext, mAweme, "raw cancel like"))

        }

    }

    /**
     * The count comes from the passed item, but the selected state comes from mAweme; the two
     * differ only when a caller passes some other item.
     */
    fun bindDiggState(aweme: Aweme) {
        updateDiggCount(aweme)
        updateDiggView(this.mAweme.userDigg == 1)
    }

    fun updateDiggCount(aweme: Aweme) {
        // If statistics are missing, the count is 0.
        diggCount = aweme.statistics?.diggCount ?: 0
    }

    fun updateDiggView(isDigg: Boolean) {
        query.findView(R.id.digg).rootView.setSelected(isDigg)
        query.findView(R.id.digg_count).setText(CountFormatter.formatCount(diggCount))
    }

    val keyframeCallback: ViewPool<ImageView> = KeyframeCallback()

    class KeyframeCallback : ViewPool<ImageView>() {
        override fun onStart() {
            super.onStart()
        }
    }

    companion object {

        /**
         * Returns true after showing a toast when the like must be blocked, and the first matching
         * rule wins. The deleted rule blocks only a new like (userDigg 0), so an existing like on
         * a deleted item can still be cancelled.
         */
        private fun isAwemeDiggableWarning(context: Context, aweme: Aweme): Boolean {
            if (AwemeStatusUtils.isSelfWithFlag(aweme)) {
                ToastUtils.show(context, R.string.private_can_not_digg_hint)
                return true
            }
            // Another user's private item is blocked unless the viewer is a mutual friend.
            if (!AwemeStatusUtils.isSelf(aweme) && AwemeVisibility.isPrivate(aweme) && !AwemeVisibility.isMutualFriend(
                    aweme
                )
            ) {
                ToastUtils.show(context, R.string.friend_visible_opus_hint)
                return true
            }
            if (AwemeStatusUtils.isDeleted(aweme) && aweme.userDigg == 0) {
                ToastUtils.show(context, R.string.video_deleted)
                return true
            }
            return false
        }
    }
}
