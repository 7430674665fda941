/*
 * Bridge callback that ignores its payload and calls onHide on the container's listener, if one is
 * set.
 */
package app.rifle.container

import app.bridge.BridgeCallback
import app.bridge.BridgeParams

class ContainerHideHandler(private val container: CommonRootContainer) : BridgeCallback<BridgeParams> {

    override fun onResult(eventMsg: BridgeParams?) {
        container.listener?.onHide()
    }
}
