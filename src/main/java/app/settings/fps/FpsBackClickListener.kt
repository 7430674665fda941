/*
 * Click handler that closes the FPS monitor screen by passing the click to the activity's
 * back-press handling.
 */
package app.settings.fps

import android.view.View
import com.ss.android.ugc.aweme.setting.fps.FpsMonitorActivity

class FpsBackClickListener(private val activity: FpsMonitorActivity)
    : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
