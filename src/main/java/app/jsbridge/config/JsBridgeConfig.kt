/*
 * Describes the settings a bridge needs: object name, host lists, public and protected function
 * names, debug and permission switches, plus a validator.
 */
package app.jsbridge.config

interface JsBridgeConfig {

    fun getJsObjectName(): String

    fun getSafeHosts(): List<String>

    fun getPublicFunctions(): List<String>

    fun getPermissionValidator(): PermissionValidator?

    fun disableAllPermissionCheck(): Boolean?

    fun getProtectedFunctions(): List<String>

    fun isDebugEnabled(): Boolean?

    fun getBridgeScheme(): String

    fun getAllowedHosts(): List<String>

    /**
     * checkPermission sees the page URL, checkPublicPermission only the function name.
     */
    interface PermissionValidator {
        fun checkPermission(functionName: String?, url: String?): Boolean
        fun checkPublicPermission(functionName: String?): Boolean
    }
}
