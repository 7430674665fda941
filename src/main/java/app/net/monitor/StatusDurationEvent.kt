package app.net.monitor

import org.json.JSONObject

/** A service's status with its durations and extra fields. */
data class StatusDurationEvent(
    val serviceName: String?,
    val status: Int,
    val duration: JSONObject?,
    val extJson: JSONObject?
)
