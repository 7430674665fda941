/*
 * Fills a feed item's music row. It shows the track name, or, when the item has no music, a
 * default-title string combined with the author's nickname. It also sets a fixed note icon and, in
 * one case, a music-detail click listener. Defaults are autoHide off and visibility 0, which is
 * View.VISIBLE. The row follows collectState only if half clean mode is off when the view model is
 * bound, and onUnbind2 hides the root.
 */
package app.feed.authorfollow

import android.view.View
import android.widget.ImageView
import d.s.a.c0.a.t.p.b.feedbase.BaseFeedFragment
import app.feed.holder2.ScreenCleanAction
import app.feed.holder2.VideoScreenCleanState
import app.feed.params.VideoItemParams
import app.feed.quick.viewmodel.data.FeedCollectFragment
import app.feed.quick.viewmodel.data.FeedCollectViewModel
import app.view.anim.setVisible
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import video.flow.VideoPlayFlow

class MusicPresenter : BaseFeedFragment {
    constructor(autoHide: Boolean = false, defaultVisibility: Int = 0) : super(autoHide, defaultVisibility) {
    }

    override fun onUnbind2() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                15986
            ).isSupported
        ) return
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
                ), this, changeQuickRedirect, false, 15987
            ).isSupported
        ) return
        // Half clean mode is checked only once, at bind time. If it is on then, no observer is
        // added, and the row ignores later actions and keeps its current visibility.
        if (!VideoScreenCleanState.isCleanModeHalf()) {
            viewModel.collectState.observe(fragment) { action: ScreenCleanAction ->
                if (PatchProxy.proxy(
                        arrayOf<Any>(action),
                        this,
                        changeQuickRedirect,
                        false,
                        15985
                    ).isSupported
                ) return@observe
                view.setVisible(!action.hiddenView, action.withAnim)
            }
        }
    }

    override fun onModelBound(model: VideoItemParams) {
        if (PatchProxy.proxy(
                arrayOf<Any>(model),
                this,
                changeQuickRedirect,
                false,
                15990
            ).isSupported
        ) return
        // A null author leaves the nickname slot empty. For example, if there is no music and no
        // author, the title is the default music text formatted with "".
        val music = model.aweme.getMusic()
        val author = model.aweme.getAuthor()
        if (music != null) {
            query.findView(R.id.music_title).setText(music.getMusicName())
        } else {
            query.findView(R.id.music_title).setText(
                qContext.getContext().resources.getString(
                    R.string.music_title,
                    qContext.getContext().resources.getString(R.string.music_info_default),
                    if (author == null) "" else author.getNickname()
                )
            )
        }
        (query.findView(R.id.music_icon).rootView as ImageView).setImageResource(R.drawable.ic_home_musicnote3)
        // The detail listener is reported as "click_music" and receives the whole model.
        if (!model.musicClickable) {
            query.findView(R.id.music_title).setOnClickListener(VideoPlayFlow.MusicDetailClickListener("click_music", model))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
