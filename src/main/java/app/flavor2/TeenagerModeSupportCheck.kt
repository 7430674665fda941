package app.flavor2

/**
 * The xiaodu branch of TeenModeChecker.isTeenMode.
 */
internal object TeenagerModeSupportCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "xiaodu: teen mode support",
        "app.config.network.TeenModeChecker",
        "isTeenMode"
    )
}
