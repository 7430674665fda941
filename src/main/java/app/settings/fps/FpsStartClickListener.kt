/*
 * Starts sampling after checking that a typed duration lies within 0 to 60 seconds. Out of range,
 * it shows a toast and returns. It neither stores the duration, resets fpsData nor posts the save
 * task, so sampling continues until stop is called.
 */
package app.settings.fps

import android.text.TextUtils
import android.view.View
import app.net.ToastUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.setting.fps.FpsMonitorActivity

class FpsStartClickListener(
    private val activity: FpsMonitorActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val durationTxt = activity.fpsDurationText?.getText().toString()
        if (!TextUtils.isEmpty(durationTxt)) {
            // Non-numeric text throws NumberFormatException here.
            val duration = durationTxt.toInt()
            // Values such as 61 or -1 are rejected, while 0 and 60 pass.
            if (duration > 60 || duration < 0) {
                ToastUtils.showToast(
                    activity,
                    R.string.developer_fps_monitor_duration_alert
                )
                return
            }
        } else {
            30.toString()
        }
        FpsMonitor.start()
        FpsMonitorActivity.refreshButtonStates(activity)
    }
}
