/*
 * Supplies web container settings by reading ConfigManager's web config on every call, and adds a
 * nested flag provider that reads the monitor config in the same way. Nothing is cached, so each
 * getter reflects the current config. When a config is absent, booleans fall back to false, lists
 * to a new empty list and strings to an empty string.
 */
package app.bridge.provider

import app.rifle.config.ConfigManager
import app.timing.FlagProvider
import app.timing.SettingsProvider

internal class SystemWebConfig(label: String) : SettingsProvider.BaseSettings() {
    /**
     * Each flag reads a monitor-config field with a different name. For example, isPreload reads
     * enableJsbReport, isCacheEnabled reads enablePerformanceReport and isSecure reads
     * enableFetchReport. isSupported and isAllowed are fixed at true.
     */
    class FlagSettings : FlagProvider {
        override fun isEnabled(): Boolean {
            return ConfigManager.getInstance().getMonitorConfig()?.enableBlankScreenMonitor ?: false
        }

        override fun isPreload(): Boolean {
            return ConfigManager.getInstance().getMonitorConfig()?.enableJsbReport ?: false
        }

        override fun isCacheEnabled(): Boolean {
            return ConfigManager.getInstance().getMonitorConfig()?.enablePerformanceReport ?: false
        }

        override fun isSupported(): Boolean {
            return true
        }

        override fun isDebugMode(): Boolean {
            return ConfigManager.getInstance().getMonitorConfig()?.enableOldMonitorReport ?: false
        }

        override fun isSecure(): Boolean {
            return ConfigManager.getInstance().getMonitorConfig()?.enableFetchReport ?: false
        }

        override fun isOffline(): Boolean {
            return ConfigManager.getInstance().getMonitorConfig()?.enableMonitorSdkReport ?: false
        }

        override fun isAllowed(): Boolean {
            return true
        }
    }

    /**
     * Returned by getAlias, which falls back to an empty string when this is null.
     */
    private val label: String? = label

    override fun isEnabled(): Boolean {
        return ConfigManager.getInstance().getWebConfig()?.enabled ?: false
    }

    override fun getVersion(): String {
        return "1288"
    }

    override fun getKernelName(): String {
        return "SystemWebView"
    }

    override fun getFlags(): FlagProvider? {
        // A new FlagSettings is built on each call. It holds no state, so instances are
        // interchangeable.
        return FlagSettings()
    }

    override fun getAllowedHosts(): List<String> {
        return ConfigManager.getInstance().getWebConfig()?.allowedHosts ?: arrayListOf()
    }

    override fun isLegacy(): Boolean {
        return false
    }

    override fun isDebug(): Boolean {
        return ConfigManager.getInstance().getWebConfig()?.debug ?: false
    }

    override fun isPreview(): Boolean {
        return ConfigManager.getInstance().getWebConfig()?.enablePreviewFlag ?: false
    }

    override fun getBlockedHosts(): List<String> {
        return ConfigManager.getInstance().getWebConfig()?.blockedHosts ?: arrayListOf()
    }

    override fun getSourceName(): String? {
        // Declared nullable but never returns null: a missing config or a missing sourceName both
        // yield an empty string.
        return ConfigManager.getInstance().getWebConfig()?.sourceName ?: ""
    }

    override fun getAlias(): String {
        return label ?: ""
    }

    override fun getWhiteList(): List<String> {
        return ConfigManager.getInstance().getWebConfig()?.whiteList ?: arrayListOf()
    }
}
