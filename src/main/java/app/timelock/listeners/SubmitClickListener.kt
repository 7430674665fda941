/*
 * Delete-key handler: each click calls TimeLockCalculatorActivity.deleteLastDigit on the bound
 * activity, unless a Robust patch loaded into changeQuickRedirect handles it.
 */
package app.timelock.listeners

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity

class SubmitClickListener(@JvmField val activity: TimeLockCalculatorActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // A patch that reports isSupported replaces the deletion entirely, and this body then
        // returns at once.
        if (PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                changeQuickRedirect,
                false,
                21897
            ).isSupported
        ) {
            return
        }
        // The delete key: removes the last entered digit.
        TimeLockCalculatorActivity.deleteLastDigit(activity)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
