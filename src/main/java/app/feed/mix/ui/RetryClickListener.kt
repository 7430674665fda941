/*
 * Answers the card adapter's retry callback by asking the panel to auto-play its current item,
 * unless PatchProxy reports the call as supported, in which case nothing else runs.
 */
package app.feed.mix.ui

import app.feed.track.holder.BaseCardAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RetryClickListener(val panel: MixBarPanel) : BaseCardAdapter.AdapterListener {
    companion object {
        @JvmField
        var changeQuickRedirect:ChangeQuickRedirect?=null
    }
    override fun onRetry() {
        if (PatchProxy.proxy(arrayOf<Any>(),this,changeQuickRedirect,false,17921).isSupported){
            return
        }

        panel.autoPlayCurrent()
    }
}
