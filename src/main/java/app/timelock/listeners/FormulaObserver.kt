/*
 * Shows each formula the view model emits in the cal_formula view, replacing the previous text,
 * unless a Robust patch has claimed onChanged.
 */
package app.timelock.listeners

import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity
import androidx.lifecycle.Observer

class FormulaObserver(@JvmField val activity: TimeLockCalculatorActivity) : Observer<String> {
    /**
     * s may be null and is written as is, so a null emission empties the formula view.
     */
    override fun onChanged(s: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(s),
                this,
                changeQuickRedirect,
                false,
                21910
            ).isSupported
        ) {
            return
        }
        (activity.findViewById<TextView>(R.id.cal_formula) as TextView).text = s
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
