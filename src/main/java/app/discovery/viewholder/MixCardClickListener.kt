/*
 * Forwards a tap on a mix card to the holder's AwemeItemListener, first reporting
 * click_compilation when the bound aweme belongs to a mix.
 */
package app.discovery.viewholder

import android.view.View
import app.mix.compilation.CompilationReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MixCardClickListener(val holder: MixCardViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        // Robust hot-fix hook: a loaded patch may replace this method
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 15244).isSupported) {
            return
        }
        // With no aweme bound the tap is dropped, neither reported nor forwarded.
        val aweme = holder.aweme ?: return
        if (aweme.isMixAweme) {
            CompilationReporter.reportCompilationEvent(
                "click_compilation",
                aweme.mixId,
                "discover",
                holder.fromPage
            )
        }
        // A null listener means nothing further happens; the third argument is always an empty
        // string.
        holder.listener?.onItemClick(view, aweme, "")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
