package app.flavor2

/**
 * Decided by the a08 check.
 */
internal object AudioFocusReleaseCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "a08: releasing the audio focus",
        "app.theme.appearance.flavor.FlavorChecker",
        "isBux10A08"
    )
}
