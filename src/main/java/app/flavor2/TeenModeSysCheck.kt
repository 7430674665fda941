package app.flavor2

/**
 * The xiaodu branch of TeenModeHelper.handleDuerIntent.
 */
internal object TeenModeSysCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "xiaodu: teen mode from the system assistant",
        "app.teen.mode.TeenModeHelper",
        "handleDuerIntent"
    )
}
