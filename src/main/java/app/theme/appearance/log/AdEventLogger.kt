/*
 * Normalizes an ad event's inputs, then sends "click" labels through EventHelper and all other
 * labels through EventReporter after adding tag, value, group_id and category to the params. Nulls
 * become an empty string, "0" or a new JSONObject, and a JSONObject that is passed in is written
 * into directly.
 */
package app.theme.appearance.log

import android.text.TextUtils
import android.util.Log
import app.analytics.event.EventReporter
import app.analytics.event2.EventHelper
import app.launch.DebugFlags
import app.image.fresco.loader.TerminalMonitor
import com.bytedance.common.utility.Logger
import org.json.JSONObject

object AdEventLogger {

    @JvmStatic
    fun logAdEvent(tag: String?, label: String?, paramsJson: JSONObject?, groupId: String?, idType: Long?,
                   channelCategory: String?) {

        var params = paramsJson
        var safeTag = tag
        var safeLabel = label
        // Defaulting here already yields "0", so the null check below only adds a log line.
        var safeGroupId = groupId ?: "0"
        if (params == null) {
            params = JSONObject()
        }
        if (safeTag == null) {
            Logger.i("AdLogSwitchHelper.doAdEvent() receive null tag")
            safeTag = ""
        }
        if (safeLabel == null) {
            Logger.i("AdLogSwitchHelper.doAdEvent() receive null label")
            safeLabel = ""
        }
        if (groupId == null) {
            Logger.i("AdLogSwitchHelper.doAdEvent() receive null creativeId")
            safeGroupId = "0"
        }
        // Only this exact label takes the click path, and its params get none of the fields added
        // below.
        if (TextUtils.equals("click", safeLabel)) {
            tagLabelClickEvent(safeTag, safeLabel, params, safeGroupId, idType, channelCategory)
        } else {
            val channel = resolveChannel(channelCategory)

            if (!TextUtils.isEmpty(safeTag)) {
                params.put("tag", safeTag)
            }
            if (!TextUtils.isEmpty(safeGroupId)) {
                var creativeId: Long = 0
                try {
                    creativeId = java.lang.Long.parseLong(safeGroupId)
                } catch (ex: Throwable) {

                }
                // A failed parse leaves creativeId at 0, as does "0"; if params already hold a
                // value, a format error is reported and that value stays.
                if (creativeId <= 0 && params.has("value")) {
                    params.put("ad_staging_name", "ad_error_creative_id")
                    params.put("ad_event_version", "3")
                    TerminalMonitor.monitorStatusRate("ad_staging_format_error", 0, params)
                }
                if (creativeId > 0) {
                    params.put("value", safeGroupId)
                }
            }
            // A null idType gives a null string, so group_id is written only when idType is set,
            // e.g. 42 as "42".
            if (!TextUtils.isEmpty(idType?.toString())) {
                params.put("group_id", idType.toString())
            }
            params.put("category", channel)

            EventReporter.reportEventSimple(safeLabel, params)
        }
        if (DebugFlags.isDebugEnabled()) {
            Log.d("AdLogSwitchHelper", "v1 $safeTag/$label, refer:" + params.optString("refer", "null"))
        }
    }

    /**
     * A null or empty channel falls back to umeng.
     */
    fun resolveChannel(channel: String?): String {
        return if (TextUtils.isEmpty(channel)) "umeng" else channel!!
    }

    private fun tagLabelClickEvent(tag: String, label: String, params: JSONObject, creativeId: String, groupId: Long?, channelCategory: String?) {
        val channel = resolveChannel(channelCategory)

        // A null group id is sent as 0.
        EventHelper.logEventFull(channel, tag, label, creativeId, groupId ?: 0L, params)
    }
}
