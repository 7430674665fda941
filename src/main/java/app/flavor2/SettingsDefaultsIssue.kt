/*
 * Returns a FlavorItem for TeenModeChecker.create, described as showing the default values of the
 * blur settings.
 */
package app.flavor2

import app.config.network.TeenModeChecker

object SettingsDefaultsIssue : () -> FlavorItem {
    override fun invoke(): FlavorItem = FlavorItem(
                "展示高斯模糊settings默认值",
            TeenModeChecker::class.java.name,
            "create"
        )
}
