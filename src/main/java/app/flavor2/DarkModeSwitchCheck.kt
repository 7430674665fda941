package app.flavor2

/**
 * Decided by the flavor checks.
 */
internal object DarkModeSwitchCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "xiaoai, xiaodu and tmall: the dark mode switch",
        "app.theme.appearance.flavor.FlavorChecker",
        "isXiaoai"
    )
}
