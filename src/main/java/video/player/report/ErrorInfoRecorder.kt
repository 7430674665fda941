/*
 * Reports a player error as a video_error_info event. Its extra JSON carries the error number, the
 * error name and the current player type name.
 */
package video.player.report

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.flow.reducer.PlayerController
import app.util.AdUtils
import org.json.JSONException
import org.json.JSONObject

object ErrorInfoRecorder {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun reportOnError(errorNumber: Int, errorName: String) {
        if (PatchProxy.proxy(arrayOf<Any>(errorNumber,errorName),this, changeQuickRedirect, false, 19040).isSupported) {
            return
        }
        // Only JSONException is caught and logged, so a failed build drops the event without
        // reaching the caller; other exceptions thrown by reportEvent still propagate.
        try {
            val extraJson = JSONObject()
            extraJson.put("error_number", errorNumber)
            extraJson.put("error_name", errorName)
            extraJson.put("player_type", PlayerController.getTypeName())
            AdUtils.reportEvent("video_error_info", extraJson, null, null)
        } catch (e: JSONException) {
            Logger.e("ErrorInfoRecorder","error in reportOnError", e)
        }
    }
}
