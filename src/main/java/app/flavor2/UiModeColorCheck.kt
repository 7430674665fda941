package app.flavor2

/**
 * The bux10 branch of FeatureFlagCheck.isFeatureOn.
 */
internal object UiModeColorCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "bux10: colours follow the system ui mode",
        "app.config.network.FeatureFlagCheck",
        "isFeatureOn"
    )
}
