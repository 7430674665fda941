package app.flavor2

/**
 * The xiaodu branch of PlayerTypeSettings.isTtPlayer.
 */
internal object TtPlayerEnableCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "xiaodu: the player type from settings",
        "app.flow.reducer.PlayerTypeSettings",
        "isTtPlayer"
    )
}
