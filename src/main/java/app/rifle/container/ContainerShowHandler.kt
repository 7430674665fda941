/*
 * Bridge callback that ignores its payload and calls onShow on the container's listener, if one is
 * set.
 */
package app.rifle.container

import app.bridge.BridgeCallback
import app.bridge.BridgeParams

class ContainerShowHandler(private val container: CommonRootContainer) : BridgeCallback<BridgeParams> {

    override fun onResult(eventMsg: BridgeParams?) {
        container.listener?.onShow()
    }
}
