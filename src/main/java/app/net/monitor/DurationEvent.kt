package app.net.monitor

import org.json.JSONObject

/** Durations of a service, with extra fields. */
data class DurationEvent(val serviceName: String?, val duration: JSONObject?, val extJson: JSONObject?)
