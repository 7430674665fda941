/*
 * Returns the FrameLayout that serves as the seek bar's touch area, looked up by resource id on
 * each call, and it fits use as a lazy initializer.
 */
package app.video.seekbar.widget

import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget
import kotlin.jvm.functions.Function0

class HitAreaProvider(@JvmField val widget: VideoSeekBarWidget) : Function0<FrameLayout> {
    override operator fun invoke(): FrameLayout {
        // When PatchProxy reports the call as supported, its result is returned and the lookup is
        // skipped.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21378)
        if (result.isSupported) {
            return result.result as FrameLayout
        }
        // The non-null cast throws if the lookup returns null, so the layout must contain this id.
        return widget.findViewById<FrameLayout>(R.id.video_seekbar_hit_area) as FrameLayout
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
