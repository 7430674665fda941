package app.ugc.aweme.carplay.core.teen.mode

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.teen.lock.TeenTimeLocker
import app.teen.mode.TeenModeHelper
import app.teen.mode.TeenModePrefs
import common.ui.toast.ToastUtils
import com.ss.android.ugc.aweme.R

/**
 * Teen mode as the main screen meets it at its start: the launcher's device state may turn it on
 * (handleIntent); a screen that starts in teen mode marks it and opens a teen session; a screen
 * that starts without it, after one that had it, says that it is off.
 */
object TeenModeManager {
    private const val PREFS = "teen_mode_manager"
    private const val KEY_WAS_ON = "was_on"
    private const val KEY_SESSION_START = "session_start"

    @JvmStatic
    fun handleIntent(intent: Intent?) {
        if (intent != null) {
            TeenModeHelper.handleDuerIntent(intent)
        }
    }

    @JvmStatic
    fun enterTeenMode(activity: Activity) {
        TeenModePrefs.teenModeFlag = true
        prefs(activity).edit().putBoolean(KEY_WAS_ON, true).apply()
    }

    /** The session's start time, from which the teen time limits count. */
    @JvmStatic
    fun startTeenModeSession(activity: Activity) {
        prefs(activity).edit().putLong(KEY_SESSION_START, System.currentTimeMillis()).apply()
        TeenTimeLocker.startLocking()
    }

    @JvmStatic
    fun showQuitToastIfNeeded(activity: Activity) {
        TeenModePrefs.teenModeFlag = false
        val prefs = prefs(activity)
        if (prefs.getBoolean(KEY_WAS_ON, false)) {
            prefs.edit().putBoolean(KEY_WAS_ON, false).remove(KEY_SESSION_START).apply()
            ToastUtils.fromResource(activity, R.string.teen_mode_quit_toast).show()
        }
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
