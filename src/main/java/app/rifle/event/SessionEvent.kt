/*
 * Base for events tied to a MonitorSession. Its init copies session data into the JSON before any
 * subclass init runs, so subclasses add to these keys. Empty or null values are left out. Ad keys
 * are read only when the session's timers have the ad types.
 */
package app.rifle.event

import app.ad.params.bundle.AdParams
import app.ad.params.bundle.AdViewModel
import app.depend.HostContextHolder

abstract class SessionEvent(val session: MonitorSession): RifleEvent() {

    var currentState: String = ""

    var loaderStrategy: String = ""

    var sessionId: String = ""

    var originUrl: String = ""

    var scene: String = ""

    var kitType: String = ""

    init {
        // curr_state holds the last init status the session reports.
        val curState = session.getLastInitStatus()
        if (curState.isNotEmpty()) {
            put("curr_state", curState)
        }
        val loaderStrategy = session.loaderStrategy
        if (loaderStrategy.isNotEmpty()) {
            put("loader_strategy", loaderStrategy)
        }
        val sessionId = session.sessionId
        if (sessionId.isNotEmpty()) {
            put("session_id", sessionId)
        }
        val originUrl = session.originUrl
        if (originUrl.isNotEmpty()) {
            put("origin_url", originUrl)
        }
        val scene = session.strategyDetail
        if (scene != null && scene.isNotEmpty()) {
            put("scene", scene)
        }
        // every state is followed by "_", including the last one
        val allStates = session.initStatuses.fold(StringBuilder(), { builder, state ->
            builder.append(state).append("_")
        }).toString()
        // For example, statuses [start, resolved] give "start_resolved_"; with no statuses the
        // string is empty and the key is skipped.
        if (allStates.isNotEmpty()) {
            put("all_states", allStates)
        }
        val kitType = if (originUrl.contains("://lynxview") || originUrl.contains("://lynx_page")) {
            "lynx"
        } else {
            "web"
        }
        if (kitType.isNotEmpty()) {
            put("kit_type", kitType)
        }

        val loadTimer = session.loadTimer
        // The type check lets the channel name be read from AdParams; any other loadTimer adds no
        // ad_channel_name.
        if (loadTimer is AdParams) {
            val adChannelName = loadTimer.lynxChannelName.value
            if (!adChannelName.isNullOrEmpty()) {
                put("ad_channel_name", adChannelName)
            }
        }
        val stayTimer = session.stayTimer
        // Creative ID and log extra are read only when stayTimer is an AdViewModel, each written
        // only when non-empty.
        if (stayTimer is AdViewModel) {
            val creativeId = stayTimer.creativeId.value
            if (!creativeId.isNullOrEmpty()) {
                put("ad_creative_id", creativeId)
            }
            val logExtra = stayTimer.logExtra.value
            if (!logExtra.isNullOrEmpty()) {
                put("ad_log_extra", logExtra)
            }
        }
        val adParams = hashMapOf<String, Any>()
        HostContextHolder.appLogDepend?.let {
            val appLogDepend = adParams
            it.a(appLogDepend)
        }
        // Entries are copied as top-level keys, so a name already set above is overwritten by
        // JSONObject.put.
        if (adParams.isNotEmpty()) {
            adParams.forEach {
                put(it.key, it.value)
            }
        }
    }
}
