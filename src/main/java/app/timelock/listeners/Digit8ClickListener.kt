/*
 * Keypad handler that forwards the string "7" to the bound activity's appendDigit for each click
 * it receives.
 */
package app.timelock.listeners

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity

class Digit8ClickListener(@JvmField val activity: TimeLockCalculatorActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // A Robust patch may answer this call first; when it reports isSupported, the "7" is
        // skipped.
        if (PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                changeQuickRedirect,
                false,
                21908
            ).isSupported
        ) {
            return
        }
        TimeLockCalculatorActivity.appendDigit(activity, "7")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
