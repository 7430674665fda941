package app.flavor2

/**
 * Decided by the a08 check.
 */
internal object CarPlayDestroyCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "a08: the car screen when it is destroyed",
        "app.theme.appearance.flavor.FlavorChecker",
        "isBux10A08"
    )
}
