/*
 * Handles a click that folds the mix bar. It calls applyGuidelineConstraints with false, hides the
 * bar container with GONE so it takes no layout space, and sends the author_card_fold_click event
 * for the panel's mixId.
 */
package app.feed.mix.ui

import android.view.View
import app.mix.compilation.CompilationReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CollapseClickListener(val panel: MixBarPanel) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect:ChangeQuickRedirect?=null
    }

    override fun onClick(view: View) {
        // When PatchProxy reports this call as supported, the method returns at once and none of
        // the folding steps below run.
        if (PatchProxy.proxy(arrayOf<Any>(view),this,changeQuickRedirect,false,17919).isSupported){
            return
        }
        MixBarPanel.applyGuidelineConstraints(panel, false)
        MixBarPanel.getBarContainer(panel).visibility = View.GONE
        CompilationReporter.sendCompilationEvent(
            panel.mixId,
            "",
            "author_card_fold_click",
            "",
            false
        )
    }
}
