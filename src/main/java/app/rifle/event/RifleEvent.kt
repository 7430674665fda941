/*
 * Base for monitor events: a JSONObject that subclasses fill in their init blocks and send with
 * reportEvent. reportEvent returns at once unless the self settings enable the monitor, and
 * missing settings count as disabled. Otherwise it adds params_for_special, logs the JSON in
 * debuggable hosts and passes itself to onEventV3Json as "rifle_hybrid_" plus the event name. Any
 * throwable is logged, not rethrown.
 */
package app.rifle.event

import app.rifle.bridge.RifleLog
import app.rifle.config.ConfigManager
import app.depend.HostContextHolder
import org.json.JSONObject

abstract class RifleEvent: JSONObject() {
    abstract fun getEventName(): String

    operator fun set(key: String, value: Any?) {
        put(key, value)
    }

    open fun reportEvent() {
        if (!(ConfigManager.getInstance().getRifleSelfSettings()?.enableRifleMonitor ?: false)) {
            return
        }
        try {
            val event = getEventName()
            put("params_for_special", "rifle_hybrid")
            val hostContextDepend = HostContextHolder.hostContextDepend
            if (hostContextDepend != null && hostContextDepend.isDebuggable()) {
                RifleLog.debug("RifleMonitor", toString())
            }
            HostContextHolder.appLogDepend?.onEventV3Json("rifle_hybrid_$event", this)
        } catch (throwable: Throwable) {
            RifleLog.debug("RifleMonitor", "onEvent error: " + throwable.message)
        }
    }
}
