package app.flavor2

/**
 * The greatwall branch of FeatureFlagCheck.isFeatureOn.
 */
internal object MobileDataSettingCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "greatwall: the mobile data setting",
        "app.config.network.FeatureFlagCheck",
        "isFeatureOn"
    )
}
