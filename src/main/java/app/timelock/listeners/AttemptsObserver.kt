/*
 * Watches the attempt count. At eight or more, it passes 0 to the view model's attempts holder and
 * has the view model generate a new problem. Robust patch checks can take over either step.
 */
package app.timelock.listeners

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity
import app.timelock.viewmodel.TimeLockCalculatorViewModel
import androidx.lifecycle.Observer

class AttemptsObserver(@JvmField val activity: TimeLockCalculatorActivity) : Observer<Int> {
    override fun onChanged(t: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(t),
                this,
                changeQuickRedirect,
                false,
                21912
            ).isSupported
        ) {
            return
        }
        // After eight attempts a new problem is generated
        if (t >= 8) {
            // A count of 7 leaves the problem as it is. A 0 sent back to this observer stays below
            // the limit and triggers nothing.
            TimeLockCalculatorActivity.viewModelOf(activity).attempts.i(0)
            val vm: TimeLockCalculatorViewModel = TimeLockCalculatorActivity.viewModelOf(activity)
            if (!PatchProxy.proxy(
                    emptyArray(),
                    vm,
                    TimeLockCalculatorViewModel.changeQuickRedirect,
                    false,
                    21892
                ).isSupported
            ) {
                vm.generateProblem()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
