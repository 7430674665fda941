package app.flavor2

/**
 * The bux06 branch of SplashActivity.onResume.
 */
internal object SplashWindowBackgroundCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "bux06/bux07: the splash window background",
        "app.splash.SplashActivity",
        "onResume"
    )
}
