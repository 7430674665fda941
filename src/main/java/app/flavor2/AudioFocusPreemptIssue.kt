/*
 * Supplies a FlavorItem for VideoControlViewHolder.onReady, and AudioFocusResumeIssue reuses the
 * same description for onFragmentResume.
 */
package app.flavor2

import com.ss.android.ugc.aweme.feed.adapter.VideoControlViewHolder

object AudioFocusPreemptIssue : () -> FlavorItem {
    override fun invoke(): FlavorItem = FlavorItem(
                "greatWallBux 音频焦点抢占问题",
            VideoControlViewHolder::class.java.name,
            "onReady"
        )
}
