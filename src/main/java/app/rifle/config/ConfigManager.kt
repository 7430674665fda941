package app.rifle.config

import bullet.settings.BulletWebKitSetting
import bullet.settings.LandPageSettings
import bullet.settings.RifleSelfSettings

/**
 * The web container's settings, one section a getter; each section keeps its defaults.
 */
class ConfigManager private constructor() {
    private val rifleSelfSettings = RifleSelfSettings()
    private val monitorConfig = BulletWebKitSetting()
    private val webConfig = WebConfig()

    val landPageSettings: LandPageSettings? = LandPageSettings()

    fun getRifleSelfSettings(): RifleSelfSettings? = rifleSelfSettings

    fun getMonitorConfig(): BulletWebKitSetting? = monitorConfig

    fun getWebConfig(): WebConfig? = webConfig

    companion object {
        private val manager by lazy { ConfigManager() }

        @JvmStatic
        fun getInstance(): ConfigManager = manager
    }
}
