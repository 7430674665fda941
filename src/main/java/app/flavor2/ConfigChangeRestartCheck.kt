package app.flavor2

/**
 * Decided by the xiaodu check.
 */
internal object ConfigChangeRestartCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "xiaodu: restart on a configuration change",
        "app.theme.appearance.flavor.FlavorChecker",
        "isXiaodu"
    )
}
