/*
 * Parents-verify button handler: a click asks the bound activity to show its keypad by calling
 * applyKeysVisible with true, unless a Robust patch claims the call.
 */
package app.timelock.listeners

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity

class Digit0ClickListener(@JvmField val activity: TimeLockCalculatorActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // A supported patch result ends the click here, so the keypad stays as it was.
        if (PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                changeQuickRedirect,
                false,
                21899
            ).isSupported
        ) {
            return
        }
        // The parents-verify button: shows the keypad.
        TimeLockCalculatorActivity.applyKeysVisible(activity, true)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
