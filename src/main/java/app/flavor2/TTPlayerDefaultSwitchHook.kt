package app.flavor2

import app.config.network.FeatureFlagCheck

/**
 * TTPlayer开关默认值
 * */
internal object TTPlayerDefaultSwitchHook : () -> FlavorItem {
    /**
     * Targets create on FeatureFlagCheck, which supplies the TTPlayer switch default value.
     */
    override fun invoke() = FlavorItem(
        name = "TTPlayer开关默认值",
        clz = FeatureFlagCheck::class.java.name,
        member = "create"
    )
}
