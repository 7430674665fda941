/*
 * Advances the widget's position by 500 and mirrors it onto the seek bar, then reposts itself 500
 * ms later, which forms a tick loop that lasts until the handler's callbacks are removed or no
 * handler exists.
 */
package app.video.seekbar.widget

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget

class ProgressUpdater(@JvmField val widget: VideoSeekBarWidget) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21375).isSupported) {
            return
        }
        // Progress is estimated by adding the repost delay rather than by asking the player, so a
        // position of 3000 becomes 3500 on one tick.
        widget.position = widget.position + 500
        val seekBarOf = VideoSeekBarWidget.seekBarOf(widget)
        val position = widget.position
        seekBarOf.progress = position
        val handler = widget.handler
        // With a null handler nothing is reposted, and the loop stops after this tick.
        handler?.postDelayed(this, 500)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
