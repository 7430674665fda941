/*
 * Drives the author avatar and follow button on a feed video item, choosing what to show from
 * whether the item is an ad and whether it sits in a DetailFragment. onFirstBind subscribes to two
 * LiveData streams of a fragment-scoped FeedCollectViewModel, and bindParams sets up the item. The
 * observers and click listeners read aweme, fragment, context and followViewDelegate, which only
 * bindParams assigns, so it must run before any of them fires. Follow taps and collectActive
 * changes both go through reportFollowClick, which sends a payload to the item's event sender.
 */
package app.feed.authorfollow

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import ad.filter.AdChecker
import app.analytics.event2.AdLogger
import app.feed.event.PayloadHolder
import app.feed.event.ValueCallback2
import app.feed.params.VideoItemParams
import app.feed.quick.viewmodel.data.FeedCollectViewModel
import app.follow.animation.AnimationControl
import app.follow.animation.FollowAnimationHolder
import app.image.fresco.loader.RemoteImageLoader
import app.launch.TouchEffects
import androidx.lifecycle.Observer
import app.net.ToastUtils
import user.stats.FanStats
import app.ui.state.ViewState
import common.util.AdUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.AnimationImageView
import com.ss.android.ugc.aweme.base.ui.AvatarWithBorderView
import com.ss.android.ugc.aweme.detail.ui.DetailFragment
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.api.UserManager
import video.flow.VideoPlayFlow

//关注人和被人关注的状态
class FollowPresenter : FeedItemPresenter() {

    private lateinit var onInternalEventListener: ValueCallback2<PayloadHolder>
    private lateinit var context: Context
    private lateinit var aweme: Aweme
    private lateinit var fragment: Fragment
    private lateinit var followViewDelegate: AnimationControl
    private var viewModel: FeedCollectViewModel? = null

    override fun onFirstBind(fragment: Fragment?) {
        if (fragment == null) {
            return
        }
        // The view model is looked up with the fragment as its scope, so item presenters bound
        // under the same fragment can observe the same LiveData.
        viewModel = qContext.getViewModel(FeedCollectViewModel::class.java, fragment)
        viewModel?.let {
            val liveData = it.collectCounts
            if (liveData != null) {
                // Only the first element of each pair is used, as the follow status passed to
                // updateFollowStatus; the second is ignored.
                liveData.observe(fragment, object : Observer<Pair<Int, Int>> {
                    override fun onChanged(pair: Pair<Int, Int>) {
                        updateFollowStatus(pair.first)
                    }
                })
            }
        }
        viewModel?.let {
            val liveData = it.collectActive
            if (liveData != null) {
                // A change of collectActive to true reports a follow with scene "voice"; a false
                // value does not trigger a follow.
                liveData.observe(fragment, object : Observer<Boolean> {
                    override fun onChanged(value: Boolean) {
                        if (value) {
                            reportFollowClick("voice")
                        }
                    }
                })
            }
        }
    }

    override fun bindParams(viewState: ViewState?) {
        val params = viewState as VideoItemParams
        aweme = params.aweme
        fragment = params.fragment
        onInternalEventListener = params.eventSender
        context = qContext.getContext()

        // A new FollowAnimationHolder is built over the follow view on every bind, so it always
        // wraps the current item view.
        followViewDelegate = FollowAnimationHolder(this@FollowPresenter.view, R.id.follow)
        followViewDelegate.bindAnimation()
        // Three layouts. An ad inside a DetailFragment hides both the follow button and the ad
        // link. A raw ad or slide in the feed hides follow and shows the ad link. Any other item
        // shows follow and hides the ad link.
        if (isAdInDetail) {
            query.findView(R.id.follow).rootView.visibility = View.GONE
            query.findView(R.id.ad_link_view).rootView.visibility = View.GONE
        } else {
            if (VideoPlayFlow.isRawAdOrSlide(aweme)) {
                query.findView(R.id.follow).rootView.visibility = View.GONE
                query.findView(R.id.ad_link_view).rootView.visibility = View.VISIBLE
                query.findView(R.id.ad_link_view).rootView.setOnClickListener(onAdLinkClickListener)
            } else {
                query.findView(R.id.follow).rootView.visibility = View.VISIBLE
                query.findView(R.id.ad_link_view).rootView.visibility = View.GONE
            }
            // The follow click listener is set in both feed branches, including when the follow
            // view is hidden.
            query.findView(R.id.follow).setOnClickListener(onFollowClickListener)
        }
        val avatarView = query.findView(R.id.user_avatar).rootView as AvatarWithBorderView
        // The dimension is truncated to whole pixels, so 48.6 becomes 48. It is used as both width
        // and height of the loaded avatar.
        val size = (qContext.getContext().resources.getDimension(R.dimen.feed_avatar_size)).toInt()
        val author = aweme.author
        if (author != null) {
            // When the author is the logged-in user, the author's roomId is overwritten with the
            // current user's roomId.
            if (FanStats.isCurrentUser(author)) {
                author.roomId = UserManager.inst().getCurUser().roomId
            }
            avatarView.visibility = View.VISIBLE
            avatarView.setBorderColor(R.color.avatar_border_color)
            // Ads take their avatar from the raw ad's URL rather than from the author's thumbnail.
            if (VideoPlayFlow.isRawAdOrSlide(aweme)) {
                val awemeRawAd = aweme.getAwemeRawAd()
                RemoteImageLoader.loadResizedImageFromUrl(avatarView, awemeRawAd.getAvatarUrl(), size, size)
            } else {
                RemoteImageLoader.loadImageResized(avatarView, author.avatarThumb, size, size)
            }
            updateFollowStatus(author.getFollowStatus())
        }
        // The avatar gets a touch listener from TouchEffects.createScaleListener with the values
        // 0.5 and 1.0.
        query.findView(R.id.user_avatar).rootView.setOnTouchListener(TouchEffects.createScaleListener(0.5F, 1.0F))
        query.findView(R.id.user_avatar).setOnClickListener(onAvatarClickListener)
    }

    /**
     * Stops the follow button animation when the item is unbound.
     */
    override fun onUnbind2() {
        (query.findView(R.id.follow).rootView as AnimationImageView).stopAnimation()
    }

    /**
     * True only when the host is a DetailFragment and the item is a raw ad or a raw ad or slide.
     * In the feed it is always false.
     */
    private val isAdInDetail: Boolean
        get() {
            if (fragment is DetailFragment) {
                val isAd = AdChecker.isRawAd(aweme) || VideoPlayFlow.isRawAdOrSlide(aweme)
                return isAd
            }
            return false
        }

    private fun reportFollowClick(scene: String) {
        if (aweme == null) {
            return
        }
        // With no network, a toast is shown and no follow event is sent.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(context, R.string.network_unavailable)
            return
        }
        val author = aweme.author
        // Nothing is sent when the video belongs to the logged-in user.
        if (author != null && !TextUtils.equals(author.getUid(), UserManager.inst().getCurUserId())) {
            if (onInternalEventListener != null) {
                // follow event
                onInternalEventListener.onResult(PayloadHolder(12, aweme))
                // The follow button is hidden with animation only for a logged-in user. Otherwise
                // the event is sent and the button stays.
                if (UserManager.inst().isLogin) {
                    followViewDelegate.hideAnimated()
                }
            }
        }
    }

    /**
     * For the user's own videos and for ads in detail, the follow view is set invisible. Otherwise
     * the delegate decides visibility from this status and the author's follower status.
     */
    private fun updateFollowStatus(followStatus: Int) {
        val author = aweme.author
        if (author != null) {
            if (AdUtils.isEqual(author.getUid(), UserManager.inst().getCurUserId()) || isAdInDetail) {
                // no follow button on the current user's own videos or on ads in detail
                query.findView(R.id.follow).rootView.setVisibility(4)
            } else {
                followViewDelegate.updateVisibility(followStatus, author.getFollowerStatus())
            }
        }
    }

    private val onFollowClickListener = View.OnClickListener {
        reportFollowClick("click")
    }

    /**
     * The checks run in order. First a disabled item, then the network, then an ad in detail
     * (toast). A raw ad or slide logs both clicks and opens the ad detail. Only an item with an
     * author reaches the profile.
     */
    private val onAvatarClickListener = View.OnClickListener {
        val videoItemParams = this@FollowPresenter.videoItemParams
        if (videoItemParams != null && videoItemParams.disabled) {
            return@OnClickListener
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(context, R.string.network_unavailable)
            return@OnClickListener
        }
        if (isAdInDetail) {
            ToastUtils.show(context, R.string.ad_not_support)
            return@OnClickListener
        }
        if (VideoPlayFlow.isRawAdOrSlide(aweme)) {
            AdLogger.logAvatarClick(context, aweme)
            AdLogger.logClick(context, aweme)
            VideoPlayFlow.setAdDetailCallback(fragment, aweme)
            return@OnClickListener
        }
        if (aweme == null || aweme.getAuthor() == null) {
            return@OnClickListener
        }
        VideoPlayFlow.reportEnter(19, videoItemParams)
        videoItemParams?.let { VideoPlayFlow.openAuthorProfile(it) }
    }


    /**
     * The ad link opens the same ad detail path as an avatar tap on an ad, without logging.
     */
    private val onAdLinkClickListener = View.OnClickListener {
        VideoPlayFlow.setAdDetailCallback(fragment, aweme)
    }

}
