/*
 * Mirrors each answer string the observed stream emits into the calculator screen's cal_answer
 * view. It also writes it into cal_answer_wrong when the string is non-empty. A Robust patch can
 * take over onChanged before either write.
 */
package app.timelock.listeners

import android.text.TextUtils
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity
import androidx.lifecycle.Observer

class AnswerObserver(@JvmField val activity: TimeLockCalculatorActivity) : Observer<String> {
    override fun onChanged(s: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(s),
                this,
                changeQuickRedirect,
                false,
                21911
            ).isSupported
        ) {
            return
        }
        (activity.findViewById<TextView>(R.id.cal_answer) as TextView).text = s
        // An empty or null s clears cal_answer but leaves cal_answer_wrong showing the last
        // non-empty answer.
        if (!TextUtils.isEmpty(s)) {
            (activity.findViewById<TextView>(R.id.cal_answer_wrong) as TextView).text = s
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
