package app.flavor2

/**
 * Bux10Action.isOnSecondScreen.
 */
internal object SecondScreenCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "a08: playback on the second screen",
        "app.speed.monitor.Bux10Action",
        "isOnSecondScreen"
    )
}
