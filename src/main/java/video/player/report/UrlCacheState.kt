package video.player.report

import app.flow.reducer.PlayerController
import app.flow.reducer.VideoUrlSource
import android.os.SystemClock
import com.meituan.robust.ChangeQuickRedirect
import common.util.AdUtils
import org.json.JSONObject

class UrlCacheState(val urlProvider: VideoUrlSource) {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * These fields start at -1, which marks them as not yet set.
     */
    var cachedTimestamp: Long = -1
    var cachedIndex: Int = - 1
    var lastUpdateTime: Long = -1
    var cachedPriority: Int = -1
    /**
     * The player type is read once, when the object is built, and does not follow later player
     * changes.
     */
    val playerType = PlayerController.getTypeName()

    /** Marks the start of a stall while playing. */
    fun startRecord() {
        cachedTimestamp = SystemClock.uptimeMillis()
    }

    /** Ends the stall begun by [startRecord], counts it and reports how long it took; an unpaired end is dropped. */
    fun endRecord() {
        if (cachedTimestamp < 0) {
            return
        }
        lastUpdateTime = SystemClock.uptimeMillis()
        val cost = lastUpdateTime - cachedTimestamp
        cachedTimestamp = -1
        cachedIndex = if (cachedIndex < 0) 1 else cachedIndex + 1
        cachedPriority = urlProvider.bitrate
        val extra = JSONObject().put("player_type", playerType).put("is_h265", urlProvider.isH265)
            .put("bitrate", cachedPriority)
        val metrics = JSONObject().put("buffering_time", cost).put("buffering_index", cachedIndex)
        AdUtils.logMonitorEvent("video_buffering_info", extra, metrics, null)
    }
}
