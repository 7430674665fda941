/*
 * Declares a contract that is itself an ActivityLifecycleCallbacks and also holds further such
 * callbacks that callers add and remove. It adds plain lifecycle entry points that each take the
 * Activity, and a way to read the current Activity.
 */
package bullet.container.delegate

import android.app.Activity
import android.os.Bundle
import bullet.container.delegate.api.ActivityLifecycleCallbacks

interface ActivityDelegate2 : ActivityLifecycleCallbacks {
    /**
     * add ActivityLifecycleCallback
     */
    fun addListener(listener: ActivityLifecycleCallbacks)

    /**
     * remove ActivityLifecycleCallback
     */
    fun removeListener(listener: ActivityLifecycleCallbacks)

    /**
     * 获取Activity
     */
    fun getActivity(): Activity?

    fun onCreate(activity: Activity, bundle: Bundle?)

    fun onStart(activity: Activity)

    fun onResume(activity: Activity)

    fun onPause(activity: Activity)

    fun onStop(activity: Activity)

    fun onDestroy(activity: Activity)
}
