package app.jsbridge.core.impl

/**
 * The host's own permission rules for calls from pages; true allows the call.
 */
interface PermissionValidator {
    fun checkPermission(functionName: String?, url: String?): Boolean

    fun checkPublicPermission(functionName: String?): Boolean
}
