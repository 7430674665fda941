package app.flavor2

/**
 * The bux06 branch of SplashActivity.navigateToMain.
 */
internal object BackgroundColorCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "bux06/bux07: the background colour after the splash",
        "app.splash.SplashActivity",
        "navigateToMain"
    )
}
