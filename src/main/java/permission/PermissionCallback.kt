/*
 * Reports a permission request's outcome: all granted, or which were denied.
 */
package permission

interface PermissionCallback {
    fun onPermissionsGranted()

    fun onPermissionsDenied(permissions: Array<out String>)
}
