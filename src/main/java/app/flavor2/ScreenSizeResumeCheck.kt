package app.flavor2

/**
 * Decided by the xiaodu check.
 */
internal object ScreenSizeResumeCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "xiaodu: the screen size on resume",
        "app.theme.appearance.flavor.FlavorChecker",
        "isXiaodu"
    )
}
