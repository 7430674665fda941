/*
 * Passes a granted permission result on to an UploadFragment, sending the first requested
 * permission, or an empty string if there is none. A denied result does nothing after the patch
 * check.
 */
package rifle.ad.webinfo

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import permission.PermissionCallback

class FragmentPermissionCallback(@JvmField val target: UploadFragment, @JvmField val permissions: Array<String>?) : PermissionCallback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onPermissionsGranted() {
        // If an installed patch supports this call id, the patch handles it and the method returns
        // before the fragment is called.
        val patchRedirect = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 1017)
        if ((patchRedirect.isSupported)) {
            return
        }
        // A null or empty permissions array sends "" as the first argument.
        target.onPermissionGranted(if (permissions != null && permissions.isNotEmpty()) permissions[0] else "", "")
    }

    override fun onPermissionsDenied(unGrantedPermissions: Array<out String>) {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(unGrantedPermissions), this, changeQuickRedirect, false, 1016)
        if (patchRedirect.isSupported) {
            return
        }
    }
}
