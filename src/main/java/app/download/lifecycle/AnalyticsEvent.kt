/*
 * Wraps an event name and JSON body as an Event whose params are that JSONObject.
 */
package app.download.lifecycle

import app.kit.bridge.merge.Event
import org.json.JSONObject

class AnalyticsEvent(s: String, b: JSONObject) : Event {
    override val name = s
    override val params: Any
        get() { return bodyJson }
    private val bodyJson = b

}
