/*
 * Returns a FlavorItem for SpeedSettingsMonitor.checkSpeedSetting, described as a vehicle speed
 * check after launch.
 */
package app.flavor2

import app.speed.monitor.SpeedSettingsMonitor

object SpeedCheckSettingIssue : () -> FlavorItem {
    override fun invoke(): FlavorItem = FlavorItem(
                "启动后车速判断（音箱或互联网家电无需判断）",
            SpeedSettingsMonitor::class.java.name,
            "checkSpeedSetting"
        )
}
