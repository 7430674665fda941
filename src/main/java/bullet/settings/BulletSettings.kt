package bullet.settings

import com.google.gson.annotations.SerializedName

/**
 * json settings field in kit config.
 */
data class BulletSettings(
        @SerializedName("experiment_settings")
        val experimentSettings: ExperimentSettings = ExperimentSettings(),
        @SerializedName("kit_common_settings")
        val kitCommonSettings: ExtraConfig = ExtraConfig(),
        @SerializedName("lynx_kit_monitor_settings")
        val lynxMonitorSettings: LynxMonitorSettings = LynxMonitorSettings(),
        @SerializedName("web_kit_monitor_settings")
        val webMonitorSettings: BulletWebKitSetting = BulletWebKitSetting(),
        @SerializedName("old_web_settings")
        val oldWebSettings: AppConfig2 = AppConfig2()
)
