package lib.host.lynx.sdk.service.permission

import android.app.Activity

/**
 * Takes the answers to the permission requests a card page made.
 */
interface PermissionHandler {
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray)
}
