/*
 * Keypad handler that passes the string "9" to TimeLockCalculatorActivity.appendDigit for the
 * bound activity on every click.
 */
package app.timelock.listeners

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity

class Digit9ClickListener(@JvmField val activity: TimeLockCalculatorActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // If a patch has been loaded and claims this method, the supported result ends the click
        // before "9" is appended.
        if (PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                changeQuickRedirect,
                false,
                21896
            ).isSupported
        ) {
            return
        }
        TimeLockCalculatorActivity.appendDigit(activity, "9")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
