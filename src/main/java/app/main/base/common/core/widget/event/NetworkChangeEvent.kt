package app.main.base.common.core.widget.event

/**
 * Posted on the event bus when the connection changes: networkType 0 offline, 1 mobile, 2 wifi.
 */
data class NetworkChangeEvent(@JvmField val networkType: Int)
