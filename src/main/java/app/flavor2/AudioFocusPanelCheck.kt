package app.flavor2

/**
 * Decided by the bux06 check.
 */
internal object AudioFocusPanelCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "bux06: the audio focus of the panel",
        "app.theme.appearance.flavor.FlavorChecker",
        "isBux06Platform"
    )
}
