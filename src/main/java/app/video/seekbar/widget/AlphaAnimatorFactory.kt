/*
 * Builds a looping fade animation on the widget's seek bar each time it is invoked, and its
 * Function0 shape lets it serve as a lazy initializer.
 */
package app.video.seekbar.widget

import android.animation.ObjectAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget
import kotlin.jvm.functions.Function0

class AlphaAnimatorFactory(@JvmField val widget: VideoSeekBarWidget) : Function0<ObjectAnimator> {
    override operator fun invoke(): ObjectAnimator {
        // When PatchProxy reports the call as supported, its result is returned instead of the
        // animator built below.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21373)
        if (result.isSupported) {
            return result.result as ObjectAnimator
        }
        // Alpha goes 1 → 0 → 1, so each cycle ends fully visible, where it began.
        return ObjectAnimator.ofFloat(
                VideoSeekBarWidget.seekBarOf(widget), "alpha", 1f, 0f, 1f
        ).apply {
            duration = 1500
            // -1 is ObjectAnimator's infinite repeat count, so the 1500 ms pulse repeats until
            // someone cancels it.
            repeatCount = -1
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
