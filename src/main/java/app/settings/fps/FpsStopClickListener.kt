/*
 * Stops sampling, which also cancels any pending save, then refreshes the activity's buttons.
 */
package app.settings.fps

import android.view.View
import com.ss.android.ugc.aweme.setting.fps.FpsMonitorActivity

class FpsStopClickListener(private val activity: FpsMonitorActivity)
    : View.OnClickListener {
    override fun onClick(v: View) {
        FpsMonitor.stop()
        FpsMonitorActivity.refreshButtonStates(activity)
    }
}
