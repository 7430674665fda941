package app.flavor2

/**
 * The xiaodu branch of LoginStatus.isAnyLoginEnabled.
 */
internal object XiaoduChannelCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "xiaodu: which login ways are offered",
        "app.config.network.LoginStatus",
        "isAnyLoginEnabled"
    )
}
