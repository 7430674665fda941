package app.flavor2

/**
 * The xiaodu feed's ad insertion, decided by the xiaodu flavor check.
 */
internal object FeedInsertAdsCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "xiaodu: ads inserted into the feed",
        "app.theme.appearance.flavor.FlavorChecker",
        "isXiaodu"
    )
}
