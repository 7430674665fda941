/*
 * Holds process-wide buffering and error counts plus an H.265 flag, which callers set.
 * pushStableInfo sends them as one video_stable_info event and then clears them, so each report
 * covers the span since the previous push.
 */
package video.player.report

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.flow.reducer.PlayerController
import app.util.AdUtils
import org.json.JSONException
import org.json.JSONObject

object VideoStableInfoRecorder {

    var changeQuickRedirect: ChangeQuickRedirect? = null
    var bufferingCount: Int = 0
    var errorCount: Int = 0
    var useH265: Boolean = false

    fun pushStableInfo() {
        // A patch that claims the whole method returns before the reset, so the counts keep
        // accumulating into the next push.
        if (PatchProxy.proxy(arrayOf<Any>(),this, changeQuickRedirect, false, 19052).isSupported) {
            return
        }
        // A patch for the push step only skips reporting; the counters are still reset
        if (!PatchProxy.proxy(arrayOf<Any>(),this, changeQuickRedirect, false, 19051).isSupported) {
            try {
                val extraJson = JSONObject()
                extraJson.put("is_h265", useH265)
                extraJson.put("player_type", PlayerController.getTypeName())

                val metricsJson = JSONObject()
                metricsJson.put("buffering_count", bufferingCount)
                metricsJson.put("error_count", errorCount)
                AdUtils.reportEvent("video_stable_info", extraJson, metricsJson, null)
            } catch (e: JSONException) {
                Logger.e("VideoInfoRecorder","error in push", e)
            }
        }
        // For example, 3 buffers and 1 error are sent as buffering_count 3 and error_count 1, and
        // then all three fields return to their defaults.
        bufferingCount = 0
        errorCount = 0
        useH265 = false
    }
}
