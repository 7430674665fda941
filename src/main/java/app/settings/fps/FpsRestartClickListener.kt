/*
 * Restarts sampling for the duration typed in the activity. It clears earlier readings, starts
 * Takt and schedules FpsMonitor's save task for that many seconds later. It then refreshes the
 * activity's buttons.
 */
package app.settings.fps

import android.view.View
import com.ss.android.ugc.aweme.setting.fps.FpsMonitorActivity
import java.lang.StringBuffer

class FpsRestartClickListener(private val activity: FpsMonitorActivity)
    : View.OnClickListener {
    override fun onClick(v: View) {
        // Empty or non-numeric text gives no duration, so nothing restarts.
        val duration =  activity.fpsDurationText?.text.toString().toIntOrNull() ?: return
        FpsMonitor.run {
            fpsData = StringBuffer()
            durationSeconds = duration
            start()
            // Converts seconds to milliseconds, e.g. 30 gives a delay of 30000 ms. No range check
            // is made here.
            handler.postDelayed(stopRunnable, durationSeconds * 1000L)
        }
        FpsMonitorActivity.refreshButtonStates(activity)
    }
}
