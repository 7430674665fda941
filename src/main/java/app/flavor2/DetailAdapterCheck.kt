package app.flavor2

/**
 * The tmall and bux branches of DetailFragmentPanel.createAdapter.
 */
internal object DetailAdapterCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "tmall and bux: the detail page's adapter",
        "com.ss.android.ugc.aweme.detail.panel.DetailFragmentPanel",
        "createAdapter"
    )
}
