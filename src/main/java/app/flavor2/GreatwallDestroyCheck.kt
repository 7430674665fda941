package app.flavor2

/**
 * The greatwall branch of BaseListFragmentPanel.handlePlay.
 */
internal object GreatwallDestroyCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "greatwall: playback when the list is destroyed",
        "com.ss.android.ugc.aweme.feed.panel.BaseListFragmentPanel",
        "handlePlay"
    )
}
