/*
 * Supplies a FlavorItem for VideoControlViewHolder.doOnReady, and SystemOverlayResumeIssue reuses
 * this description for onFragmentResume.
 */
package app.flavor2

import com.ss.android.ugc.aweme.feed.adapter.VideoControlViewHolder

object SystemOverlayPlaybackIssue : () -> FlavorItem {
    override fun invoke(): FlavorItem = FlavorItem(
                "处理greatWallBux10 系统应用叠加在抖音上时播放问题",
            VideoControlViewHolder::class.java.name,
            "doOnReady"
        )
}
