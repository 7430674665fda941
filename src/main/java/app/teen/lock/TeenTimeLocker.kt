/*
 * Runs a coroutine loop while the app is in the foreground that, every 30 seconds, adds to the
 * stored teen-mode usage time and asks TeenModeLocker2 to show a time-limit or curfew page.
 * startLocking registers a lifecycle listener. Each foreground starts the loop through realStart,
 * and each background cancels it and clears TeenModeLocker2's lock fields. Stored counters reset
 * once CalendarUtil's 6 am day boundary passes, and every preference getter rereads storage on
 * each access.
 */
package app.teen.lock

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.ActivityMonitor
import com.ss.android.ugc.aweme.app.AwemeApplication
import app.concurrent.CoroutineDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Tracks the usage time in teen mode and shows the time limit and curfew pages.
 */
object TeenTimeLocker {

    /**
     * One private preferences file holds all the state: accumulated duration, day stamp, curfew
     * unlock and the two testing flags.
     */
    private val prefs: SharedPreferences = AwemeApplication.getApplication()
        .getSharedPreferences("teen_time_sp", Context.MODE_PRIVATE)

    private val isCurfewUnlocked: Boolean
        get() = prefs.getBoolean("teen_curfew_unlocked", false)

    private val teenDuration: Long
        get() = prefs.getLong("teen_duration", 0L)

    /**
     * Counts the time in front of the user from now on while teen mode is on; each time the app
     * comes to the foreground the checks start again.
     */
    fun startLocking() {
        ActivityMonitor.getInstance().removeCallback(activityListener)
        ActivityMonitor.getInstance().addCallback(activityListener)
    }

    /**
     * A parent's unlock ends the time lock and its lifecycle callbacks.
     */
    fun setUnlocked(unlocked: Boolean) {
        if (unlocked) {
            stopLocking(true)
        }
    }

    /**
     * The default keeps the listener registered, so the next foreground starts counting again;
     * passing true also stops those restarts.
     */
    fun stopLocking(unRegisterLifecycle: Boolean = false) {
        if (unRegisterLifecycle) {
            ActivityMonitor.getInstance().removeCallback(activityListener)
        }
        realStartJob?.cancel()
        realStartJob = null
    }

    private var realStartJob: Job? = null

    private val activityListener = ActivityListener()

    private val lastDateStat: Long
        get() = prefs.getLong("teen_date", 0)

    private val isTestingNightLock: Boolean
        get() = prefs.getBoolean("teen_testing_night_lock", false)

    private val isTestingDurationLock: Boolean
        get() = prefs.getBoolean("teen_testing_duration_lock", false)

    /**
     * Only Long and Boolean values are stored, and any other type or null still applies an empty
     * edit; apply updates memory at once and writes to disk in the background.
     */
    fun putValue(key: String, value: Any?) {
        val editor = prefs.edit()
        if (value is Long) {
            editor.putLong(key, value)
            Logger.d("TeenModeLocker", "put long: $value")
        } else if (value is Boolean) {
            editor.putBoolean(key, value)
        }
        editor.apply()
    }

    private fun realStart(activity: Activity) {
        Logger.d("TeenModeLocker", "real start")
        // Cancels any earlier loop, so that each foreground has a single loop running.
        stopLocking()
        realStartJob =
            GlobalScope.launch(CoroutineDispatchers.ioDispatcher) {
                while (true) {
                    val now = System.currentTimeMillis()
                    // When no date is stored, the baseline is 0, so the first tick always counts
                    // as a new day and stamps the current time.
                    if (CalendarUtil.isDifferentDay(lastDateStat, now)) {
                        Logger.d("TeenModeLocker", "new day: $now")
                        putValue("teen_duration", 0L)
                        putValue("teen_date", now)
                        putValue("teen_curfew_unlocked", false)
                        TeenModeLocker2.finishCalculator()
                    }

                    // Counting runs outside 22:00–6:00 and without the night-lock test flag; an
                    // unlocked curfew overrides both.
                    if ((!CalendarUtil.isCurfewPeriod(now) || isCurfewUnlocked) && (!isTestingNightLock || isCurfewUnlocked)) {
                        val teenDuration = teenDuration
                        // 3 minutes is 180,000 ms and applies only with the duration test flag;
                        // the normal limit is 40 minutes, 2,400,000 ms.
                        val timeLimitBegan = teenDuration >= 3 * 60 * 1000 && isTestingDurationLock
                        val timeLimitEnded = teenDuration >= 40 * 60 * 1000

                        if ((timeLimitBegan || timeLimitEnded) && !TeenModeLocker2.isLocked) {
                            Logger.d("TeenModeLocker",
                                "enter time limited page: ${TeenTimeLocker.teenDuration} $teenDuration")
                            TeenModeLocker2.showPage(2, activity)
                        }

                        delay(30 * 1000)

                        if (!TeenModeLocker2.isLocked) {
                            // Rereads storage instead of the local copy and adds time only if no
                            // page is locked after the wait, so 80 unlocked ticks of 30,000 ms
                            // reach the 40-minute limit.
                            putValue("teen_duration", TeenTimeLocker.teenDuration + 30 * 1000)
                        }
                    } else {
                        Logger.d("TeenModeLocker", "enter curfew page: $now")
                        TeenModeLocker2.showPage(3, activity)
                        delay(30 * 1000)
                    }
                }
            }

    }

    private class ActivityListener : ActivityMonitor.ActivityStateAdapter() {
        override fun onAppForeground(activity: Activity) {
            realStart(activity)
        }

        override fun onAppBackground(activity: Activity) {
            stopLocking()

            TeenModeLocker2.isLocked = false
            TeenModeLocker2.lockMode = -1
        }
    }
}
