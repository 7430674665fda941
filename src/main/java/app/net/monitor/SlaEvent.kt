package app.net.monitor

import org.json.JSONObject

/** A request's service level: how long it took, when and where it went, and its status. */
data class SlaEvent(
    val duration: Long,
    val sendTime: Long,
    val sendUrl: String?,
    val sendIp: String?,
    val traceCode: String?,
    val status: Int,
    val extJson: JSONObject?
)
