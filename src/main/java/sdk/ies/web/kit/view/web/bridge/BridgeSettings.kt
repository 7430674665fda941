package sdk.ies.web.kit.view.web.bridge

/**
 * How a web page's JS bridge is set up: its object name, the methods any page may call and those
 * only safe hosts may, the safe hosts, and its checks. Null leaves the bridge's default.
 */
open class BridgeSettings {
    open fun getBridgeName(): String? = null

    open fun getPublicMethodNames(): List<String> = emptyList()

    open fun getProtectedMethodNames(): List<String> = emptyList()

    open fun getSafeHostList(): List<String>? = null

    open fun disableAllPermissionCheck(): Boolean? = null

    open fun isDebuggable(): Boolean? = null

    /**
     * The hosts whose pages are served offline; they are the bridge's safe hosts when no safe host
     * is given.
     */
    open fun getOfflineHosts(): List<String>? = null
}
