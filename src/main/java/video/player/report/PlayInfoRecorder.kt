/*
 * Turns player lifecycle measurements into analytics events through AdUtils.reportEvent. Callers
 * reach the single CostRecorderImpl only through the PlayerInfoListener-typed recorder field,
 * which keeps the implementation private. Each method builds an extra JSON of dimensions, such as
 * the player type name from PlayerNames and H.265 flags. Timing methods also build a metrics JSON
 * that holds the cost under "time". All but the stop, release and bad-codec paths first offer the
 * call to a Robust patch. A JSONException while building is logged and the event is dropped.
 */
package video.player.report

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.flow.reducer.PlayerNames
import app.flow.reducer.PlayerTags
import app.util.AdUtils
import org.json.JSONException
import org.json.JSONObject

object PlayInfoRecorder {

    /**
     * One shared instance for the whole process. The implementation keeps no state, so each call
     * only builds and sends its own event.
     */
    val recorder: PlayerInfoListener = CostRecorderImpl()

    private class CostRecorderImpl : PlayerInfoListener {

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun recordPlaySuccess(playerType:Int) {
            if (PatchProxy.proxy(arrayOf<Any>(playerType),this, changeQuickRedirect, false, 19043).isSupported) {
                return
            }
            try {
                val extraJson = JSONObject()
                extraJson.put("player_type", PlayerNames.playerName(playerType))
                // Success and failure share the video_play_result event and differ only in
                // is_success, which is sent as the string "true" or "false" rather than a JSON
                // boolean.
                extraJson.put("is_success", "true")
                AdUtils.reportEvent("video_play_result", extraJson, null, null)
            } catch (e: JSONException) {
                Logger.e("PlayInfoRecorder","error in recordPlaySuccess: ${e.stackTrace}")
            }
        }

        override fun recordPlayFail(playerType: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(playerType),this, changeQuickRedirect, false, 19048).isSupported) {
                return
            }
            try {
                val extraJson = JSONObject()
                extraJson.put("player_type", PlayerNames.playerName(playerType))
                extraJson.put("is_success", "false")
                AdUtils.reportEvent("video_play_result", extraJson, null, null)
            } catch (e: JSONException) {
                Logger.e("PlayInfoRecorder","error in recordPlayFail: ${e.stackTrace}")
            }
        }

        // Prepare time goes to player_prepare_time_cost, with cost as the "time" metric and the
        // codec flag as the is_h265 dimension.
        override fun recordPrepareTime(playerType: Int, cost: Int, isH265Non264: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any>(playerType,cost,isH265Non264),this, changeQuickRedirect, false, 19049).isSupported) {
                return
            }
            try {
                val extraJson = JSONObject()
                extraJson.put("player_type", PlayerNames.playerName(playerType))
                extraJson.put("is_h265", isH265Non264)

                val metricsJson = JSONObject()
                // cost is sent exactly as given; no unit conversion happens here.
                metricsJson.put("time", cost)
                AdUtils.reportEvent("player_prepare_time_cost", extraJson, metricsJson, null)
            } catch (e: JSONException) {
                Logger.e("PlayInfoRecorder","error in recordPrepareTime: ${e.stackTrace}")
            }
        }

        override fun recordFirstFrameTime(urlType: Int, cost: Int, isH265: Boolean,hasReadCache:Boolean) {
            if (PatchProxy.proxy(arrayOf<Any>(urlType,cost,isH265,hasReadCache),this, changeQuickRedirect, false, 19045).isSupported) {
                return
            }
            try {
                val extraJson = JSONObject()
                // urlType is named through PlayerNames.playerName in the same way as playerType in
                // the other methods.
                extraJson.put("player_type", PlayerNames.playerName(urlType))
                extraJson.put("is_h265", isH265)
                extraJson.put("has_read_cache", hasReadCache)
                // page is the value of PlayerTags.playerTag at the time of reporting.
                extraJson.put("page", PlayerTags.playerTag)

                val metricsJson = JSONObject()
                metricsJson.put("time", cost)
                AdUtils.reportEvent("feed_first_frame_time_cost", extraJson, metricsJson, null)
                // After the event is sent, the same values are also logged under the VideoPlayFlow
                // debug tag.
                Logger.d("VideoPlayFlow", "first frame useH265 $isH265, hasReadCache $hasReadCache, cost $cost")
            } catch (e: JSONException) {
                Logger.e("PlayInfoRecorder","error in recordFirstFrameTime: ${e.stackTrace}")
            }
        }

        override fun recordVideoInfo(width: Int, height: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(width, height),this, changeQuickRedirect, false, 19042).isSupported) {
                return
            }
            try {
                val extraJson = JSONObject()
                // Width and height are joined into one dimension string, so 720 and 1280 give
                // "720-1280" and the event carries a single value per resolution.
                extraJson.put("video_info_w_h", width.toString() + "-" + height)
                AdUtils.reportEvent("video_info_distribution_graph", extraJson, null, null)
            } catch (e: JSONException) {
                Logger.e("PlayInfoRecorder","error in recordVideoInfo", e)
            }
        }

        override fun recordH265EnableRealPlayAddrType(addrPosition: Int, isH265: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any>(addrPosition, isH265),this, changeQuickRedirect, false, 19041).isSupported) {
                return
            }
            try {
                val extraJson = JSONObject()
                // addrPosition is labelled through PlayerNames.playerName and stored under
                // player_type.
                extraJson.put("player_type", PlayerNames.playerName(addrPosition))
                extraJson.put("is_h265", isH265)
                AdUtils.reportEvent("h265_enable_real_play_addr", extraJson, null, null)
            } catch (e: JSONException) {
                Logger.e("PlayInfoRecorder","error in recordH265EnableRealPlayAddrType: ${e.stackTrace}")
            }
        }

        // Stop and release costs skip the patch check and share recordCost, differing only in the
        // event name.
        override fun recordStopCost(playerType: Int, cost: Int) {
            recordCost("player_stop_time_cost", playerType, cost)
        }

        override fun recordReleaseTime(playerType: Int, cost: Int) {
            recordCost("player_release_time_cost", playerType, cost)
        }

        // Reports the codec name under player_bad_codec, without a patch check.
        override fun recordBadCodec(codecName: String) {
            try {
                val extraJson = JSONObject()
                extraJson.put("codec_name", codecName)
                AdUtils.reportEvent("player_bad_codec", extraJson, null, null)
            } catch (e: JSONException) {
                Logger.e("PlayInfoRecorder", "error in recordBadCodec", e)
            }
        }

        // Builds the shared shape for plain timing events: the player type name as the extra
        // dimension and cost as the "time" metric. A JSONException is logged together with the
        // event name.
        private fun recordCost(event: String, playerType: Int, cost: Int) {
            try {
                val extraJson = JSONObject()
                extraJson.put("player_type", PlayerNames.playerName(playerType))
                val metricsJson = JSONObject()
                metricsJson.put("time", cost)
                AdUtils.reportEvent(event, extraJson, metricsJson, null)
            } catch (e: JSONException) {
                Logger.e("PlayInfoRecorder", "error in $event", e)
            }
        }

    }
}
