/*
 * Bridge callback that closes the container when an integer event names its current rendering
 * instance by hash code. It uses the kit instance when the kit type is LYNX and the web view
 * otherwise. On a match it calls the container's closeCallback.
 */
package app.rifle.container

import app.bridge.BridgeCallback
import app.bridge.BridgeParams
import app.bridge.IntegerParams
import app.kit.bridge.KitType

/**
 * 关闭事件监听
 */
class CloseEventHandler(private val container: CommonRootContainer) : BridgeCallback<BridgeParams> {

    override fun onResult(eventMsg: BridgeParams?) {
        if (eventMsg is IntegerParams) {

            // 只关闭 hashCode 与事件值相同的实例
            val value = eventMsg.loadingTime
            // A value of 0 is ignored. A null value passes this check and is compared as null
            // below.
            if (value == null || value != 0) {
                // LYNX containers are matched by their kit instance; every other kit type is
                // matched by the web view.
                if (container.kitInstance?.kitType == KitType.LYNX) {
                    val hashCode = container.kitInstance?.hashCode()
                    // If the event carries 12345, this fires only when the instance's hashCode()
                    // is 12345.
                    if (hashCode == eventMsg.loadingTime) {
                        container.closeCallback.onClosed()
                    }
                } else {
                    val hashCode = container.webView?.hashCode()
                    if (hashCode == eventMsg.loadingTime) {
                        container.closeCallback.onClosed()
                    }
                }
            }
        }
    }
}
