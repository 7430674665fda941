package app.timelock

import android.content.Intent
import app.concurrent.ActivityTracker
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity

object TimeLockHolder {

    /**
     * JvmField gives patch code direct static access to the redirect.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Teen mode is left only behind the parents' check: the calculator opens in its exit mode (1)
     * and turns teen mode off once the sum is answered.
     */
    fun quitTeenModeIfTimeout() {
        val activity = ActivityTracker.getCurrentActivity() ?: return
        activity.startActivity(Intent(activity, TimeLockCalculatorActivity::class.java).putExtra("calculator_mode", 1))
    }
}
