/*
 * Shows a video's music cover in a main circular view and a smaller origin cover view. On each
 * bind it clears the root view's rotation and attaches a scale touch effect. It also attaches a
 * music detail click listener tagged click_cover, then chooses the images from the kind of music.
 * On unbind the root view is hidden. Nothing in this class shows it again; the base onBind does so
 * only when hasVisibilityRule is set with a visible value.
 */
package app.feed.authorfollow

import android.text.TextUtils
import android.view.View
import app.feed.params.VideoItemParams
import app.image.fresco.loader.RemoteImageLoader
import app.launch.TouchEffects
import app.music.MusicRedirectHelper
import app.ui.state.ViewState
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.CircleImageView
import video.flow.VideoPlayFlow

class MusicCoverHolder @JvmOverloads constructor(
    hasVisibilityRule: Boolean = false,
    visibilityValue: Int = View.VISIBLE
) : FeedItemPresenter(hasVisibilityRule, visibilityValue) {

    lateinit var mMusicCoverView: CircleImageView
    lateinit var ivOriginMusicCover: CircleImageView

    override fun bindParams(viewState: ViewState?) {
        val param = viewState as VideoItemParams
        var observerView: View = query.rootView
        observerView.setRotation(0f)
        mMusicCoverView = query.findView(R.id.music_cover).rootView as CircleImageView
        ivOriginMusicCover = query.findView(R.id.origin_music_cover).rootView as CircleImageView
        mMusicCoverView.setOnTouchListener(TouchEffects.createScaleListener(0.5f, 1.0f))
        mMusicCoverView.setOnClickListener(VideoPlayFlow.MusicDetailClickListener("click_cover",param))
        val aweme = param.aweme
        val music = aweme.music
        if (music != null) {
            if (MusicRedirectHelper.isGazeBodyMusic(music)) {
                // For gaze body music, the origin view gets the remote cover and the main view
                // gets the bundled body dance drawable. Sizes are the views' current laid-out
                // width and height.
                ivOriginMusicCover.setVisibility(View.VISIBLE)
                RemoteImageLoader.loadImageResized(ivOriginMusicCover, music.coverThumb, ivOriginMusicCover.width, ivOriginMusicCover.height)
                RemoteImageLoader.loadResourceImageResized(mMusicCoverView, R.drawable.img_body_dance_defaultmusic, mMusicCoverView.width, mMusicCoverView.height)
            } else if (TextUtils.isEmpty(music!!.ownerId)) {
                // With an empty or null ownerId, the remote cover goes straight into the main view
                // and the origin view is hidden.
                RemoteImageLoader.loadImageResized(mMusicCoverView, music.coverThumb, mMusicCoverView.width, mMusicCoverView.height)
                ivOriginMusicCover.setVisibility(View.GONE)
            } else {
                // With an owner id, the cover moves to the origin view at a fixed 27 by 27. The
                // main view shows the default drawable without resizing.
                ivOriginMusicCover.setVisibility(View.VISIBLE)
                RemoteImageLoader.loadImageResized(ivOriginMusicCover, music.coverThumb, 27, 27)
                RemoteImageLoader.loadResourceImage(mMusicCoverView, R.drawable.ic_img_defaultmusic)
            }
        } else {
            // With no music, the main view shows the default drawable and the origin cover is
            // hidden.
            RemoteImageLoader.loadResourceImageResized(mMusicCoverView, R.drawable.ic_img_defaultmusic, mMusicCoverView.width, mMusicCoverView.height)
            ivOriginMusicCover.setVisibility(View.GONE)
        }
    }

    override fun onUnbind2() {
        var observerView: View = query.rootView
        observerView.visibility = View.GONE
    }

}
