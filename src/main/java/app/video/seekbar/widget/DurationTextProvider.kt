/*
 * Finds the widget's duration TextView by resource id each time it is invoked, and its Function0
 * shape suits use as a lazy initializer.
 */
package app.video.seekbar.widget

import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget
import kotlin.jvm.functions.Function0

class DurationTextProvider(@JvmField val widget: VideoSeekBarWidget) : Function0<TextView> {
    override operator fun invoke(): TextView {
        // A supported PatchProxy result replaces the lookup and is returned unchanged.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21374)
        if (result.isSupported) {
            return result.result as TextView
        }
        // The non-null cast throws if the lookup returns null, so the layout must contain this id.
        return widget.findViewById<TextView>(R.id.video_duration_text) as TextView
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
