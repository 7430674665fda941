package hybrid.sdk.modules.rifle.core.settings

import app.rifle.config.ConfigManager
import app.rifle.config.WebConfig

/**
 * The web container's settings: the web config the config manager holds.
 */
class SettingsHolder private constructor() {
    fun getSettings(): WebConfig? = ConfigManager.getInstance().getWebConfig()

    companion object {
        private val holder = SettingsHolder()

        @JvmStatic
        fun getInstance(): SettingsHolder = holder
    }
}
