/*
 * Second close handler for the calculator: each click calls closeCalculator on the bound activity
 * unless a Robust patch claims it first.
 */
package app.timelock.listeners

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity

class UndoClickListener(@JvmField val activity: TimeLockCalculatorActivity) : View.OnClickListener {
    /**
     * v is nullable here, and a null view is placed in the patch argument array as is.
     */
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                changeQuickRedirect,
                false,
                21901
            ).isSupported
        ) {
            return
        }
        // Closes like ResetClickListener.
        TimeLockCalculatorActivity.closeCalculator(activity)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
