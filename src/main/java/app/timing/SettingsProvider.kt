package app.timing

/**
 * A web kit's settings: its kernel, its switches and the hosts it may load.
 */
interface SettingsProvider {
    fun isEnabled(): Boolean

    fun getVersion(): String

    fun getKernelName(): String

    fun getFlags(): FlagProvider?

    fun getAllowedHosts(): List<String>

    fun isLegacy(): Boolean

    fun isDebug(): Boolean

    fun isPreview(): Boolean

    fun getBlockedHosts(): List<String>

    fun getSourceName(): String?

    fun getAlias(): String

    fun getWhiteList(): List<String>

    /**
     * The base that a kit's settings extend.
     */
    abstract class BaseSettings : SettingsProvider
}
