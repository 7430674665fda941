/*
 * Sends each hot spot list load result, with its error code, as the hot_spot_list_success_ratio
 * monitoring event. If building the JSON payload fails, the error is logged and no event is sent.
 */
package app.hotspot

import app.ad.AdUtils
import com.bytedance.common.utility.Logger
import org.json.JSONException
import org.json.JSONObject

object HotSpotMonitor {
    fun monitorListSuccessRatio(isSuccess: Boolean, errorCode: Int) {
        try {
            val json: JSONObject =
                JSONObject().apply {
                    put("is_success", isSuccess)
                    put("error_code", errorCode)
                }
            AdUtils.monitorEvent(
                "hot_spot_list_success_ratio", json, null, null
            )
        } catch (e: JSONException) {
            Logger.e("hotSpotMonitor", "error on monitorListSuccessRatio", e)
        }
    }
}
