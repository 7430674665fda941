/*
 * Bridge callback that acts on string event codes. Only code "3" is handled, and only when the
 * container's config flag check passes and its bar state is "1". In that case the normal title bar
 * is applied. Other codes, a null time and other payload types are ignored.
 */
package app.rifle.container

import app.bridge.BridgeCallback
import app.bridge.BridgeParams
import app.bridge.StringParams

class EventCodeHandler(private val container: CommonRootContainer) : BridgeCallback<BridgeParams> {

    override fun onResult(eventMsg: BridgeParams?) {
        if (eventMsg is StringParams) {
            eventMsg.time?.let {
                // The config flag is checked before the code, so no code has any effect while it
                // fails.
                if (container.checkConfigFlag()) {
                    when (it) {
                        "3" -> {
                            if ("1" == container.barState) {
                                container.applyNormalTitleBar()
                            }
                        }
                    }
                }
            }
        }
    }
}
