package app.flavor2

/**
 * Decided by the bux check.
 */
internal object SearchBarCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "bux: the search bar of the feed",
        "app.theme.appearance.flavor.FlavorChecker",
        "isBuxPlatform"
    )
}
