/*
 * Forwards each JSON bridge event two ways. It goes to the container's web view event delegate, if
 * present, and to the page context as an event named "notification" that carries the same JSON
 * object. Payloads of any other type are dropped.
 */
package app.rifle.container

import app.bridge.BridgeCallback
import app.bridge.BridgeParams
import app.bridge.JsonParams
import app.kit.bridge.BulletInstance
import app.kit.bridge.merge.Event

class JsBroadcastEventHandler(
    private val container: CommonRootContainer,
    private val pageContext: BulletInstance
): BridgeCallback<BridgeParams> {

    override fun onResult(eventMsg: BridgeParams?) {
        if (eventMsg is JsonParams) {
            // The delegate call is skipped when the delegate is null, but the page context below
            // is still notified.
            container.webViewEventDelegate?.handleJsBroadcastEvent(eventMsg.jsonObject)
            pageContext.onEvent(NotificationMessage(eventMsg))
        }
    }

    /**
     * Event wrapper whose params are the JSON object taken from the bridge payload.
     */
    class NotificationMessage(eventMsg: BridgeParams) : Event {

        override val name: String = "notification"
        /**
         * The cast expects a JsonParams, as onResult always passes. Any other BridgeParams throws
         * ClassCastException here.
         */
        override val params: Any? = (eventMsg as JsonParams).jsonObject
    }
}
