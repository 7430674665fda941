package app.flavor2

/**
 * The bux10 branch of VideoControlViewHolder.dispatchWhenSurfaceReady.
 */
internal object PlaybackEventInterceptCheck : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "bux10: playback events held until the surface is ready",
        "com.ss.android.ugc.aweme.feed.adapter.VideoControlViewHolder",
        "dispatchWhenSurfaceReady"
    )
}
