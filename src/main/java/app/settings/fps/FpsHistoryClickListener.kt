/*
 * Opens the FPS history screen from the currently tracked activity. If none is tracked, the click
 * does nothing.
 */
package app.settings.fps

import android.content.Intent
import android.view.View
import app.concurrent.ActivityTracker
import com.ss.android.ugc.aweme.setting.fps.FpsHistoryActivity

object FpsHistoryClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        val context = ActivityTracker.getCurrentActivity()
        context?.startActivity(Intent(ActivityTracker.getCurrentActivity(), FpsHistoryActivity::class.java))
    }
}
