/*
 * Keeps a weak reference to the most recently resumed activity and a volatile background flag set
 * by lifecycle callbacks. Create, start and resume clear the flag; pause or stop set it only when
 * the callback's activity is the tracked one.
 */
package app.concurrent

import android.app.Activity
import android.os.Bundle
import app.lifecycle.ActivityLifecycleListener
import java.lang.ref.WeakReference

object ActivityTracker : ActivityLifecycleListener() {

    private var activityRef: WeakReference<Activity>? = null

    @JvmStatic
    fun getCurrentActivity(): Activity? = activityRef?.let { it.get() }

    @JvmField
    @Volatile
    var isBackground = false

    override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {
        isBackground = false
    }

    override fun onActivityStarted(activity: Activity?) {
        isBackground = false
    }

    override fun onActivityResumed(activity: Activity) {
        activityRef = WeakReference(activity)
        isBackground = false
    }

    override fun onActivityPaused(activity: Activity?) {
        // Matching against the tracked activity means an older activity pausing during a switch
        // does not mark the app as backgrounded.
        if (activity != null && (activity == getCurrentActivity())) {
            isBackground = true
        }
    }

    override fun onActivityStopped(activity: Activity?) {
        if (activity != null && (activity == getCurrentActivity())) {
            isBackground = true
        }
    }
}
