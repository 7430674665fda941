/*
 * Returns a FlavorItem linking the TTPlayer default switch label to FeatureFlagCheck's class name
 * and its "create" method.
 */
package app.flavor2

import app.config.network.FeatureFlagCheck

/**
 * TTPlayer开关默认值
 * */
internal object TTPlayerDefaultSwitchHook : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "TTPlayer开关默认值",
        FeatureFlagCheck::class.java.name,
        "create"
    )
}
