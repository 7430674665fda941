/*
 * Handles a tap on an album card in the discovery list. Unless the tap is throttled as a double
 * click, it reports a click_compilation event and then opens the album's mix page from the current
 * activity.
 */
package app.discovery.viewholder

import android.view.View
import app.mix.compilation.CompilationReporter
import app.ui.error.ClickThrottle
import app.concurrent.ActivityTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.mix.dataclass.TeenAlbumInfo
import video.flow.VideoPlayFlow

class AlbumCardClickListener(val holder: DiscoveryItemViewHolder, val albumInfo: TeenAlbumInfo) : View.OnClickListener {
    override fun onClick(view: View) {
        // Robust hot-fix hook: a loaded patch may replace this method
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 15250).isSupported) {
            return
        }
        if (!ClickThrottle.isDoubleClick(view)) {
            // A missing title or id becomes an empty string and a missing status or episode count
            // becomes 0, so openMixPage always gets non-null values.
            val title = albumInfo.title ?: ""
            val albumId = albumInfo.albumId ?: ""
            val totalEpisode = albumInfo.status?.totalEpisode?.toLong() ?: 0L
            // The event carries the holder's mixId, not albumInfo.albumId, and is sent before the
            // page opens.
            CompilationReporter.reportCompilationEvent(
                "click_compilation",
                holder.mixId,
                "discover",
                holder.pageSource
            )
            VideoPlayFlow.openMixPage(
                ActivityTracker.getCurrentActivity(),
                title,
                albumId,
                totalEpisode,
                0L,
                "",
                "discover",
                12000,
                holder.pageSource
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
