/*
 * Keypad handler whose clicks hand the string "0" to TimeLockCalculatorActivity.appendDigit for
 * the activity given at construction.
 */
package app.timelock.listeners

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity

class Digit1ClickListener(@JvmField val activity: TimeLockCalculatorActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // A Robust patch set in changeQuickRedirect may answer first; if it reports isSupported,
        // the "0" is never sent.
        if (PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                changeQuickRedirect,
                false,
                21895
            ).isSupported
        ) {
            return
        }
        TimeLockCalculatorActivity.appendDigit(activity, "0")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
