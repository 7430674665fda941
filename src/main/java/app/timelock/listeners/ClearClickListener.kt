/*
 * Confirm-key handler: each click goes to TimeLockCalculatorActivity.checkAnswer for the bound
 * activity, unless a Robust patch has set changeQuickRedirect and claims the call.
 */
package app.timelock.listeners

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity

class ClearClickListener(@JvmField val activity: TimeLockCalculatorActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // When the patch result reports isSupported, the patch has handled the click and the
        // answer check is skipped.
        if (PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                changeQuickRedirect,
                false,
                21898
            ).isSupported
        ) {
            return
        }
        // The confirm key: checks the entered answer.
        TimeLockCalculatorActivity.checkAnswer(activity)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
