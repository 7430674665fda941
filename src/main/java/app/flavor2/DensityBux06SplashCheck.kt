package app.flavor2

/**
 * The bux06 branch of SplashActivity.getResources.
 */
internal object DensityBux06SplashCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "bux06/bux07: the splash screen's density",
        "app.splash.SplashActivity",
        "getResources"
    )
}
