/*
 * Keypad handler that appends the string "3" through TimeLockCalculatorActivity.appendDigit for
 * its bound activity on every click.
 */
package app.timelock.listeners

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity

class Digit4ClickListener(@JvmField val activity: TimeLockCalculatorActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // A patch result with isSupported means the patch did the work, so the "3" is not appended
        // here.
        if (PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                changeQuickRedirect,
                false,
                21904
            ).isSupported
        ) {
            return
        }
        TimeLockCalculatorActivity.appendDigit(activity, "3")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
