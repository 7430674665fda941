package app.timing

/**
 * The switches of a web kit's monitoring and loading.
 */
interface FlagProvider {
    fun isEnabled(): Boolean

    fun isPreload(): Boolean

    fun isCacheEnabled(): Boolean

    fun isSupported(): Boolean

    fun isDebugMode(): Boolean

    fun isSecure(): Boolean

    fun isOffline(): Boolean

    fun isAllowed(): Boolean
}
