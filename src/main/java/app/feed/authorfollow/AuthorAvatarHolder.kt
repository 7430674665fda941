/*
 * Shows a feed item's author avatar and opens the author's profile on tap. bindParams stores the
 * item and context, loads a square avatar, and attaches a scale touch effect and the click
 * listener. The listener reads those lateinit fields, so a tap works only after a bind, and it
 * also reads the videoItemParams stored by the base onBind. Taps are ignored when the item is
 * disabled or the network is down.
 */
package app.feed.authorfollow

import android.content.Context
import android.view.View
import app.feed.params.VideoItemParams
import app.image.fresco.loader.RemoteImageLoader
import app.launch.TouchEffects
import app.net.ToastUtils
import user.stats.FanStats
import app.ui.state.ViewState
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.AvatarWithBorderView
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.api.UserManager
import video.flow.VideoPlayFlow

class AuthorAvatarHolder : FeedItemPresenter() {
    lateinit var mAweme: Aweme
    lateinit var mContext: Context

    override fun bindParams(viewState: ViewState?) {
        var param = viewState as VideoItemParams
        mAweme = param.aweme
        mContext = qContext.getContext()
        val avatarView = query.findView(R.id.user_avatar).rootView as AvatarWithBorderView
        // The pixel dimension is truncated to Int and used as both width and height, so the avatar
        // is requested square.
        val avatarSize = qContext.getContext().resources.getDimension(R.dimen.feed_avatar_size).toInt()
        mAweme.author?.also {
            if (FanStats.isCurrentUser(it)) {
                // Copies the signed-in user's room id onto the author object held by the item.
                it.roomId = UserManager.inst().curUser.roomId
            }
            avatarView.setVisibility(View.VISIBLE)
            avatarView.setBorderColor(R.color.avatar_border_color)
            // Ad or slide items take the avatar URL from the raw ad data instead of the author's
            // thumbnail.
            if (VideoPlayFlow.isRawAdOrSlide(mAweme)
            ){
                val avatarUrl = mAweme.awemeRawAd.avatarUrl
                RemoteImageLoader.loadResizedImageFromUrl(avatarView, avatarUrl, avatarSize, avatarSize)
            }else{
                RemoteImageLoader.loadImageResized(avatarView, it.avatarThumb, avatarSize, avatarSize)
            }

        }
        // The touch and click listeners are attached even when the item has no author; in that
        // case no image is loaded.
        query.findView(R.id.user_avatar).rootView.setOnTouchListener(TouchEffects.createScaleListener(0.5f, 1.0f))
        query.findView(R.id.user_avatar).setOnClickListener(avatarClickListener)
    }


    val avatarClickListener : View.OnClickListener = object: View.OnClickListener{
        override fun onClick(v: View) {
            val disabled = videoItemParams?.disabled

            // A null disabled flag, or missing params, counts as enabled.
            if(disabled != null && disabled){
                return
            }
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                ToastUtils.show(mContext, R.string.network_unavailable)
                return
            }
            if (!(mAweme == null || mAweme.getAuthor() == null)) {
                VideoPlayFlow.reportEnter(19, videoItemParams)
                videoItemParams?.apply{
                    VideoPlayFlow.openAuthorProfile(this)
                }
            }
        }
    }
}
