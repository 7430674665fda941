/*
 * Reports slides of the mix video list. onScrolled records the direction of the latest scroll
 * step. When the list settles to idle, onScrollStateChanged sends one slide_video_list event with
 * that direction and then clears it, so a later idle state with no scrolling in between sends
 * nothing.
 */
package app.feed.mix.ui

import androidx.recyclerview.widget.RecyclerView
import app.mix.compilation.CompilationReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SlideScrollListener(val panel: MixBarPanel) : RecyclerView.OnScrollListener() {
    companion object {
        @JvmField
        var changeQuickRedirect:ChangeQuickRedirect?=null
    }
    /**
     * Holds no direction between reports; onScrolled sets it to up or down.
     */
    var scrollDirection: String = ""
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(recyclerView,newState),this,changeQuickRedirect,false,
                17926).isSupported){
            return
        }
        // Idle with no recorded direction sends nothing, which stops duplicate reports for a
        // single slide.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && ("down" == scrollDirection || "up" == scrollDirection)) {
            CompilationReporter.sendCompilationEvent(
                panel.mixId,
                panel.enterFrom,
                "slide_video_list",
                scrollDirection,
                false,
                true,
                true
            )
            scrollDirection = ""
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(recyclerView,dx,dy),this,changeQuickRedirect,false,17927).isSupported){
            return
        }
        // Positive dy is labelled up, and zero or negative is down. Only the last step before idle
        // decides the report: dy of 12 followed by -3 reports down.
        scrollDirection = if (dy > 0) "up" else "down"
    }
}
