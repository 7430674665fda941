/*
 * Checks and requests runtime permissions for an Activity and reports the outcome through
 * PermissionCallback. A request goes first to the host's permissionDepend, whose answer comes back
 * through RequestCallback. Otherwise requestWithFragment stores the callback on a shared
 * PermissionFragment and asks it to request, so the outcome arrives in that fragment. Below
 * Android M no request is made and everything counts as granted. Each method first offers its call
 * to PatchProxy and stops there when that reports it as supported.
 */
package permission

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log

import app.depend.HostContextHolder
import com.bytedance.ies.android.base.runtime.depend.IPermissionRequestCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import common.collection.CollectionsX

object PermissionManager {

    private const val PERMISSION_FRAGMENT_TAG = "base_permission_fragment"

    /**
     * The result is false as soon as f.h.b.a.a returns nonzero for any permission, and true for an
     * empty list.
     */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, permissions), this,
                changeQuickRedirect, false, 70)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        permissions.forEach {
            if (f.h.b.a.a(context, it) != 0) {
                return false
            }
        }
        return true
    }


    fun requestWithFragment(activity: Activity, callback: PermissionCallback?, permissions: Array<out String>) {
        if (PatchProxy.proxy(arrayOf(activity, callback, permissions),
                        this, changeQuickRedirect, false, 74).isSupported) {
            return
        }
        // Permissions that are already held are reported as granted without touching the fragment.
        if (hasPermissions(activity, *permissions)) {
            callback?.onPermissionsGranted()
            return
        }
        // Every requested permission is reported as denied, not only the missing ones.
        if (activity.isFinishing) {
            // Activity 已经不在前台，回调失败
            callback?.onPermissionsDenied(permissions)
            return
        }
        // Reuses the fragment already added under the tag. commitNow adds a new one synchronously,
        // so it is attached before requestPermissions below.
        val permissionFragment: PermissionFragment = activity.fragmentManager.findFragmentByTag(PERMISSION_FRAGMENT_TAG) as PermissionFragment?
                ?: PermissionFragment().also { activity.fragmentManager.beginTransaction().add(it, PERMISSION_FRAGMENT_TAG).commitNow() }

        permissionFragment?.let{
            // The fragment's redirect may take over this step, in which case no callback is stored
            // and nothing is requested.
            if (PatchProxy.proxy(arrayOf(callback, permissions), it,
                            PermissionFragment.changeQuickRedirect, false, 65).isSupported) {
                return
            }
            it.callback = callback
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                it.requestPermissions(permissions, requestCodeOf(permissions))
            }
        }

    }

    private fun requestCodeOf(permissions: Array<out String>): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(permissions),
                this, changeQuickRedirect, false, 71)
        if (result.isSupported) {
            return result.result as Int
        }
        // The mask keeps the code in 0 to 65535, so it is never negative; the fragment does not
        // inspect it.
        return hashOf(permissions) and 0xFFFF
    }

    // Combines the hash codes of the given arrays, 31-based.
    private fun hashOf(vararg values: Array<out String>?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(values),
                this, changeQuickRedirect, false, 72)
        if (result.isSupported) {
            return result.result as Int
        }
        // With one array whose hashCode is 0x12345: 1*31 = 31, and 31 xor 0x12345 = 0x1235A, which
        // requestCodeOf masks to 0x235A. A null array contributes 0, and the multiply wraps on
        // overflow.
        var hash = 1
        for (value in values) {
            hash = ((hash shl 5) - hash) xor (value?.hashCode() ?: 0)
        }
        return hash
    }

    fun requestPermissions(activity: Activity, callback: PermissionCallback?, vararg permissions: String) {
        if (PatchProxy.proxy(arrayOf(activity, callback, permissions),
                        this, changeQuickRedirect, false, 73).isSupported) {
            return
        }
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                callback?.onPermissionsGranted()
                return
            }
            // apply returns the depend itself, so the elvis branch runs only when permissionDepend
            // is null; a false return from requestPermission falls back inside the block.
            HostContextHolder.permissionDepend?.apply {
                if (!requestPermission(activity, RequestCallback(activity, permissions, callback), *permissions)) {
                    requestWithFragment(activity, callback, permissions)
                }
            } ?: requestWithFragment(activity, callback, permissions)
        } catch (t: Throwable) {
            // Any Throwable, including one thrown by a callback, is logged under tag "c" and not
            // rethrown.
            Log.e("c", "request permission failed", t)
        }
    }

    /**
     * Adapts the host's grant result to PermissionCallback by checking each originally requested
     * permission against the granted array.
     */
    class RequestCallback(private val activity: Activity,
                          private val permissions: Array<out String>,
                          private val callback: PermissionCallback?) : IPermissionRequestCallback {

        override fun onPermissionsGrant(grantedPermission: Array<String>?) {
            if (PatchProxy.proxy(arrayOf<Any?>(grantedPermission),
                            this, changeQuickRedirect, false, 69).isSupported) {
                return
            }

            val deniedPermission: MutableList<String> = ArrayList()

            permissions.forEach {
                // For example, requested [A, B] with granted [A] gives denied [B].
                if (grantedPermission?.let { r -> CollectionsX.safeResultContains(r, it) }?.not() == true) {
                    deniedPermission.add(it)
                }
            }

            if (deniedPermission.isNotEmpty()) {
                callback?.onPermissionsDenied(deniedPermission.toTypedArray())
            } else {
                callback?.onPermissionsGranted()
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Passed to every PatchProxy.proxy call made by this object.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
