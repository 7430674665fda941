package app.net.monitor

/** A timing (eventName under eventType), in ms. */
data class OnTimerEvent(val eventType: String?, val eventName: String?, val value: Float)
