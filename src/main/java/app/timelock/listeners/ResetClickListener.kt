/*
 * Click handler that closes the calculator through TimeLockCalculatorActivity.closeCalculator for
 * the bound activity, unless a Robust patch claims the click first.
 */
package app.timelock.listeners

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity

class ResetClickListener(@JvmField val activity: TimeLockCalculatorActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // With a supported patch result, the calculator stays open.
        if (PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                changeQuickRedirect,
                false,
                21900
            ).isSupported
        ) {
            return
        }
        TimeLockCalculatorActivity.closeCalculator(activity)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
