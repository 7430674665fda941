/*
 * Supplies a FlavorItem for VideoControlViewHolder.onFragmentResume, sharing its description with
 * AudioFocusPreemptIssue's onReady entry.
 */
package app.flavor2

import com.ss.android.ugc.aweme.feed.adapter.VideoControlViewHolder

object AudioFocusResumeIssue : () -> FlavorItem {
    override fun invoke(): FlavorItem = FlavorItem(
                "greatWallBux 音频焦点抢占问题",
            VideoControlViewHolder::class.java.name,
            "onFragmentResume"
        )
}
