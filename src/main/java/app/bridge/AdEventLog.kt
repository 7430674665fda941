/*
 * Builds and reports an ad analytics event: callers fill the public fields and params, then call
 * send. send first stamps common fields (the ad flag and network type), then copies each non-empty
 * field into params before handing it to the host log dependency. The label doubles as the event
 * name, so an event without a label is assembled but never reported.
 */
package app.bridge

import android.text.TextUtils
import app.depend.HostContextHolder
import app.net.NetworkUtils2
import org.json.JSONObject

internal class AdEventLog {

    class Event {
        @JvmField var tag: String? = null
        @JvmField var category: String? = null
        @JvmField var label: String? = null
        @JvmField var creativeId: String? = null
        @JvmField val params = JSONObject()

        fun send() {
            addCommonParams(params)
            try {
                if (!TextUtils.isEmpty(category)) {
                    params.put("category", category)
                } else {
                    // When the event has no category of its own, the host's default category is
                    // used; if that is also empty, no category key is written.
                    val category = HostContextHolder.appLogDepend?.getCategory(true)
                    if (!TextUtils.isEmpty(category)) {
                        params.put("category", category)
                    }
                }
                if (!TextUtils.isEmpty(tag)) {
                    params.put("tag", tag)
                }
                if (!TextUtils.isEmpty(label)) {
                    params.put("label", label)
                }
                if (!TextUtils.isEmpty(creativeId)) {
                    params.put("creativeId", creativeId)
                }
                // label 同时作为事件名上报
                val eventName = label?.takeIf { it.isNotEmpty() }
                if (eventName != null) {
                    HostContextHolder.appLogDepend?.onEventV3Json(eventName, params)
                }
            } catch (e: Exception) {
                // Any JSON failure is printed and swallowed, so send never throws to its caller.
                e.printStackTrace()
            }
        }

        private fun addCommonParams(jsonObj: JSONObject?) {
            // Runs before the field copies, so any "is_ad_event" or "nt" the caller put in params
            // is overwritten here. The event's own category, tag, label and creativeId likewise
            // overwrite the same keys in params.
            jsonObj!!.put("is_ad_event", "1")
            val application = HostContextHolder.hostContextDepend?.getApplication()
            if (application != null) {
                application.applicationContext?.let {
                    NetworkUtils2.getNetworkType(it)?.let { networkType ->
                        if (!TextUtils.isEmpty(networkType)) {
                            jsonObj.put("nt", networkType)
                        }
                    }
                }
            }
        }
    }

    companion object
}
