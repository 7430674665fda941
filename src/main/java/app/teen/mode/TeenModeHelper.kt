/*
 * Manages entering and leaving teen mode. The entry prompt is limited in two ways: its last
 * showing time is kept in shared preferences and must be at least a day old, and an in-memory flag
 * stops it from showing again in the same process. Both marks are set only when the dialog
 * negotiator actually shows the prompt. enableTeenMode and exitTeenMode each reopen the main
 * screen, save the user's choice, start or stop the time lock, and report the change.
 * handleDuerIntent turns on system teen mode when the intent's device state reports the CHILD
 * launcher mode, but only on the flavor that FlavorChecker.isXiaodu selects.
 */
package app.teen.mode

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.launch.DialogNegotiator
import app.theme.appearance.flavor.FlavorChecker
import app.nav.logout.LogoutNavigator
import app.teen.lock.TeenTimeLocker
import app.teen.mode.util.TeenModeReporter
import app.ui.error.SharedPrefsHelper
import com.bytedance.common.utility.Logger
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.teen.base.ui.TeenEntranceActivity
import crash.report.CrashReporter
import org.json.JSONException
import org.json.JSONObject

internal object TeenModeHelper {
    /**
     * Held in memory only, so it resets with the process. It is set when the prompt is shown, not
     * when it is registered.
     */
    private var entranceShown = false

    /**
     * 距上次展示引导已满一天且本进程内尚未展示过时，注册青少年模式引导弹窗。
     */
    fun maybeShowEntrance(context: Context): Boolean {
        val last = SharedPrefsHelper(GlobalContext.getContext()).getLong(SP_KEY_LAST_SHOW_TEEN_MODE_ENTRANCE, -1)
        // When no time is stored, the default of -1 makes the difference far larger than a day, so
        // the check passes. Example: a prompt shown 23 hours ago gives 82,800,000 ms, which is
        // less than 86,400,000, so nothing is registered.
        if ((System.currentTimeMillis() - last) < MILLIS_OF_ONE_DAY) {
            return false
        }
        if (!entranceShown) {
            // Registering does not show anything by itself. The negotiator calls onShow later, and
            // true here only means the listener was registered.
            DialogNegotiator.registerDialog(EntranceDialogListener(context))
            return true
        }
        return false
    }

    private class EntranceDialogListener(private val context: Context) : DialogNegotiator.DialogRegistry {
        override val tag: DialogNegotiator.DialogTag get() {
            return DialogNegotiator.DialogTag.TEEN_ENTRANCE_DIALOG_TAG
        }

        override val conflictTag: DialogNegotiator.DialogTag? get() {
            return null
        }

        /**
         * Opens the entrance screen first, then records the time and the in-process flag, so both
         * limits count from the actual showing.
         */
        override fun onShow() {
            TeenEntranceActivity.startTeenEntranceActivity(context)
            saveLastShowEntranceTimestamp()
            entranceShown = true
        }
    }

    private fun saveLastShowEntranceTimestamp() {
        SharedPrefsHelper(GlobalContext.getContext())
            .putLong(SP_KEY_LAST_SHOW_TEEN_MODE_ENTRANCE, System.currentTimeMillis())
    }

    fun enableTeenMode(activity: Activity) {
        LogoutNavigator.openCarPlayMain(activity)
        // Saves the choice so that isTeenModeOn reports it, and marks the report as user-driven
        // with the internal_entrance source.
        TeenModePrefs.setUserTeenModeOn(true)
        TeenTimeLocker.startLocking()
        TeenModeReporter.enteredByUser = true
        TeenModeReporter.onTeenModeChanged("internal_entrance")
    }

    /**
     * Leaves teen mode (after a parent's check): back to the main screen with the user's choice
     * cleared; the time lock stops counting.
     */
    fun exitTeenMode(byUser: Boolean, activity: Activity) {
        LogoutNavigator.openCarPlayMain(activity)
        TeenModePrefs.setUserTeenModeOn(false)
        TeenTimeLocker.stopLocking(true)
        // byUser decides whether this exit is reported as the user's own action.
        TeenModeReporter.enteredByUser = byUser
        TeenModeReporter.onTeenModeChanged("exit_teen_mode")
    }

    fun handleDuerIntent(intent: Intent) {
        if (FlavorChecker.isXiaodu()) {
            val deviceInfo = intent.getStringExtra("duer_device_state")
            if (deviceInfo != null) {
                Logger.i(TAG, "deviceInfo: $deviceInfo")
                try {
                    val jsonObject = JSONObject(deviceInfo)
                    // A missing key throws a JSONException, which is caught below. A value other
                    // than CHILD, compared without regard to case, is only logged and never turns
                    // system mode off.
                    val duerLauncherMode: String? = jsonObject.getString("duerLauncherMode")
                    duerLauncherMode?.let {
                        if (duerLauncherMode.equals("CHILD", true)) {
                            Logger.i(TAG, "system teen mode on")
                            TeenModePrefs.enableSystemTeenMode()
                        } else {
                            Logger.i(TAG, "system teen mode off")
                        }
                    }
                } catch (e: JSONException) {
                    // Only the exception's cause is passed to the crash report.
                    CrashReporter.reportException(e.cause, "error occurs when get DuerOs mode")
                }
            }
        }
    }

    private const val TAG = "TeenModeHelper"
    private const val SP_KEY_LAST_SHOW_TEEN_MODE_ENTRANCE = "last_show_teen_mode_entrance_timestamp"
    /**
     * 24 × 60 × 60 × 1000 milliseconds.
     */
    private const val MILLIS_OF_ONE_DAY = 86400000L
}
