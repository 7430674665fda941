/*
 * Handles a click that unfolds the mix bar. If the bar container is already VISIBLE it does
 * nothing; otherwise it shows the container and then calls applyGuidelineConstraints with true,
 * reversing what CollapseClickListener does.
 */
package app.feed.mix.ui

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ExpandClickListener(val panel: MixBarPanel) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect:ChangeQuickRedirect?=null
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view),this,changeQuickRedirect,false,17920).isSupported){
            return
        }
        // Returning here keeps repeated clicks on a visible bar from reapplying the constraints.
        if (MixBarPanel.getBarContainer(panel).visibility == View.VISIBLE) {
            return
        } else {
            MixBarPanel.getBarContainer(panel).visibility=View.VISIBLE
        }
        MixBarPanel.applyGuidelineConstraints(panel, true)
    }
}
