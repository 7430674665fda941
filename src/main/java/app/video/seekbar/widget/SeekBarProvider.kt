/*
 * Looks up the widget's VideoSeekBar by resource id whenever invoked; its Function0 shape suits
 * use as a lazy initializer for the widget's seek bar.
 */
package app.video.seekbar.widget

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBar
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget
import kotlin.jvm.functions.Function0

class SeekBarProvider(@JvmField val widget: VideoSeekBarWidget) : Function0<VideoSeekBar> {
    override operator fun invoke(): VideoSeekBar {
        // A supported PatchProxy result is returned directly in place of the lookup.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21377)
        if (result.isSupported) {
            return result.result as VideoSeekBar
        }
        // The non-null cast throws if the lookup returns null, so the layout must declare this id.
        return widget.findViewById<VideoSeekBar>(R.id.video_seekbar) as VideoSeekBar
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
