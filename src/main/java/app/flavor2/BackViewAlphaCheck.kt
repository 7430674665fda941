package app.flavor2

/**
 * Decided by the harman check.
 */
internal object BackViewAlphaCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "harman: the back button's transparency",
        "app.theme.appearance.flavor.FlavorChecker",
        "isHarman"
    )
}
