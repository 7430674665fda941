/*
 * Lists hooks for the activity lifecycle, results, permissions, back presses, focus and
 * configuration. Each hook has an empty default body, so implementers override only the ones they
 * need.
 */
package bullet.container.delegate.api

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

interface ActivityLifecycleCallbacks {
    fun onStart2(activity: Activity) {}

    fun onStop2(activity: Activity) {}

    fun onResume2(activity: Activity) {}

    fun onPause2(activity: Activity) {}

    fun onDestroy2(activity: Activity) {}

    fun onPostCreate(activity: Activity, savedInstanceState: Bundle?) {}

    fun onCreate2(activity: Activity, savedInstanceState: Bundle?) {}

    fun onSaveInstanceState(activity: Activity, outState: Bundle?) {}

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * Returns whether the press was handled, and by default it reports the press as not handled.
     */
    fun onBackPressed(activity: Activity): Boolean {
        return false
    }

    fun onWindowFocusChanged(activity: Activity, hasFocus: Boolean) {}

    fun onConfigurationChanged(activity: Activity, newConfig: Configuration) {}
}
