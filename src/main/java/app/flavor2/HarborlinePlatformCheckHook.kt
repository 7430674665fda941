/*
 * Returns a FlavorItem linking the harborline platform flavor label to FlavorChecker's class name
 * and "isGreatWallBuxPlatform", taken from the class reference.
 */
package app.flavor2

import app.theme.appearance.flavor.FlavorChecker

/**
 * 判断Platform级Flavor
 */
internal object HarborlinePlatformCheckHook : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "判断harborline的Platform级Flavor",
        FlavorChecker::class.java.name,
        "isGreatWallBuxPlatform"
    )
}
