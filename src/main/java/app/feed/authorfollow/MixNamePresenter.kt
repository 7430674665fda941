/*
 * Binds a feed item's mix name label and wires its container to open the mix page. A single
 * MixClickListener is created per presenter; it reads videoItemParams at click time, so rebinding
 * does not need a new listener. By default the presenter has autoHide on and starts GONE, and
 * onUnbind sets the root GONE after the base unbind.
 */
package app.feed.authorfollow

import android.view.View
import app.ui.state.ViewState
import app.teen.mode.TeenModePrefs
import app.view.anim.ColorUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class MixNamePresenter : FeedItemPresenter {
    /**
     * The listener holds this presenter and reads its bound params each time it is clicked.
     */
    val clickListener: View.OnClickListener = MixClickListener(this)

    constructor(autoHide: Boolean = true, defaultVisibility: Int = View.GONE) : super(autoHide, defaultVisibility) {
    }

    override fun onUnbind() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                15984
            ).isSupported
        ) return
        super.onUnbind()
        query.rootView.setVisibility(View.GONE)
    }

    override fun bindParams(state: ViewState?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(state),
                this,
                changeQuickRedirect,
                false,
                15983
            ).isSupported
        ) return
        // Teen mode takes the album title, and otherwise the mix name. Either way a missing title
        // becomes an empty string, which is still formatted into the label resource.
        val isTeenModeOn = TeenModePrefs.isTeenModeOn()
        var mixName = ""
        if (isTeenModeOn) {
            val title = videoItemParams?.aweme?.teenAlbumInfo?.title
            if (title != null) {
                mixName = title
            }
        } else {
            val title = videoItemParams?.aweme?.mixInfo?.mixName
            if (title != null) {
                mixName = title
            }
        }
        query.findView(R.id.text_mix_name)
            .setText(ColorUtils.getString(R.string.video_text_mix_name, mixName))
        // The listener goes on the whole container, not just the text, so a tap anywhere in the
        // row opens the mix.
        query.findView(R.id.video_mix_container).setOnClickListener(clickListener)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
