/*
 * Decides when to queue a teen lock page and records which one is up. showPage checks that teen
 * mode is on. If a page is already locked, only a night lock (3) may replace a time limit (2), and
 * the current calculator page is finished first. It then registers a TeenLockShower with
 * DialogNegotiator, whose onShow records isLocked and lockMode before starting
 * TimeLockCalculatorActivity with the mode.
 */
package app.teen.lock

import android.app.Activity
import android.content.Intent
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity
import app.concurrent.ActivityTracker
import app.launch.DialogNegotiator
import app.qrlogin.monitor.QrLoginMonitor
import app.teen.mode.TeenModePrefs

/**
 * Decides whether a teen lock page should be shown;
 * DialogNegotiator is responsible for "executing" the show page action.
 *
 * Currently, we have two type of pages
 * 1. time limit (type 2)
 * 2. night lock (type 3)
 */
object TeenModeLocker2 {
    /**
     * Set only in onShow, so a queued page that has not shown yet does not block another showPage
     * call.
     */
    var isLocked = false
    var lockMode = -1
    var enabled = true

    fun showPage(mode: Int, activity: Activity?) {
        if (!TeenModePrefs.isTeenModeOn()) {
            Logger.e("TeenModeLocker", "error: in general mode")
            // Clearing enabled makes later finishCalculator calls return at once.
            enabled = false
            return
        }

        // Example: lockMode 2 with mode 3 continues. lockMode 3 with any mode, or mode 2 over a
        // time limit page, returns here.
        if (isLocked) {
            // only a time limit page may be replaced by a night lock page
            if (lockMode != 2
                || mode != 3
            ) {
                return
            }
            Logger.d("TeenModeLocker", "dismiss")
            finishCalculator()
        }

        // With a null activity nothing is queued, though a time limit page may already have been
        // finished above.
        activity?.let {
            Logger.d("TeenModeLocker", "show new page: $mode")
            when (mode) {
                3 -> {
                    QrLoginMonitor.reportServiceResult("teen_night_lock", "waiting_to_show")
                }
                2 -> {
                    QrLoginMonitor.reportServiceResult("teen_time_lock", "waiting_to_show")
                }
            }
            DialogNegotiator.registerDialog(TeenLockShower(activity, mode))
        }
    }

    private class TeenLockShower(private val activity: Activity, private val mode: Int) : DialogNegotiator.DialogRegistry {
        override fun onShow() {
            when (mode) {
                3 -> {
                    QrLoginMonitor.reportServiceResult("teen_night_lock", "should_show")
                }
                2 -> {
                    QrLoginMonitor.reportServiceResult("teen_time_lock", "should_show")
                }
            }
            isLocked = true
            lockMode = mode
            Logger.d("TeenModeLocker", "set params: $isLocked, $lockMode")
            activity.startActivity(Intent(activity, TimeLockCalculatorActivity::class.java).apply {
                putExtra("calculator_mode", mode)
            })
        }

        override val tag: DialogNegotiator.DialogTag get() {
            return DialogNegotiator.DialogTag.TEEN_TIME_LOCK_DIALOG_TAG
        }

        override val conflictTag: DialogNegotiator.DialogTag? get() {
            return null
        }
    }

    fun finishCalculator() {
        if (!enabled) {
            return
        }

        if (!isLocked) {
            return
        }

        // The page is finished only if it is the activity ActivityTracker reports as current.
        ActivityTracker.getCurrentActivity()?.let {
            if (it is TimeLockCalculatorActivity) {
                it.finish()
            }
        }
    }
}
