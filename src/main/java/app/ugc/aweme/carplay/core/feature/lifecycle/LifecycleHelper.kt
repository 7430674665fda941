package app.ugc.aweme.carplay.core.feature.lifecycle

import android.app.Activity
import app.concurrent.ActivityTracker

/** The main screen's start: the app is in front again from that moment, before any resume. */
object LifecycleHelper {
    @JvmStatic
    fun onActivityStart(activity: Activity) {
        ActivityTracker.onActivityStarted(activity)
    }
}
