/*
 * Reacts to the outcome that RetryGate reports for the request made in
 * BDLocationHelper.checkLocationPermission. onAllZero starts a single location fetch. onAnyNonZero
 * shows a refusal toast on the activity given at construction.
 */
package app.location

import android.app.Activity
import app.net.retry.RetryGate
import app.ui.toast.ToastUtils
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R

class LocationPermissionCallback(private val activity: Activity) : RetryGate.Listener {
    companion object {
        private const val TAG = "BDLocationHelper"
    }

    override fun onAllZero() {
        Logger.i(TAG, "location permission is granted")
        BDLocationHelper.requestSingleLocation()
    }

    override fun onAnyNonZero() {
        Logger.i(TAG, "location permission is denied")
        ToastUtils.makeText(activity, activity.getString(R.string.locate_request_refuse), 1, 1).show()
    }
}
