package app.ugc.aweme.carplay.core.utils.permission

import android.app.Activity
import android.util.SparseArray
import androidx.core.app.ActivityCompat
import app.permission2.PermissionRequester

/**
 * Permission requests made on the main screen by request code; the screen hands each result back
 * here and the request's callback gets it once.
 */
object PermissionHelper {
    private val callbacks = SparseArray<PermissionRequester.PermissionCallback>()

    @JvmStatic
    fun request(activity: Activity, requestCode: Int, permissions: Array<String>, callback: PermissionRequester.PermissionCallback) {
        callbacks.put(requestCode, callback)
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    @JvmStatic
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val callback = callbacks.get(requestCode) ?: return
        callbacks.remove(requestCode)
        callback.onResult(permissions, grantResults)
    }
}
