/*
 * Headless fragment that turns the platform's permission result into a single PermissionCallback
 * call. PermissionManager adds one per activity under a fixed tag, stores the callback on it, then
 * calls requestPermissions; the result later arrives in onRequestPermissionsResult. Each method
 * first offers its call to PatchProxy and stops there when that reports the call as supported.
 */
package permission

import android.app.Fragment
import android.content.pm.PackageManager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Suppress("DEPRECATION")
class PermissionFragment : Fragment() {

    /**
     * Read only when the result arrives, so a later request on the same fragment replaces it;
     * while null, the result is dropped.
     */
    @JvmField
    var callback: PermissionCallback? = null

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false,
                        68).isSupported) {
            return
        }
        super.onDestroyView()
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false,
                        64).isSupported) {
            return
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (PatchProxy.proxy(arrayOf(requestCode, permissions, grantResults),
                        this, changeQuickRedirect, false, 67).isSupported) {
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        callback?.let {
            // requestCode is ignored, and only values equal to PERMISSION_DENIED count as refused;
            // for example, permissions [A, B] with results [GRANTED] report [B] as denied.
            val deniedPermissions: MutableList<String> = mutableListOf()
            for (i in permissions.indices) {
                // grantResults can be shorter than permissions, even empty. Unmatched entries
                // count as denied, and an empty result never reports granted.
                if (i !in grantResults.indices || grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions.add(permissions[i])
                }
            }
            if (deniedPermissions.isNotEmpty() || grantResults.isEmpty()) {
                it.onPermissionsDenied(deniedPermissions.toTypedArray())
            } else {
                it.onPermissionsGranted()
            }
        }

    }

    companion object {
        /**
         * Passed to every PatchProxy.proxy call made by instances of this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
