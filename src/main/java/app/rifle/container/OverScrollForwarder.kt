/*
 * Over-scroll hook for a web view. It logs every argument at debug level and then passes them
 * unchanged to the over-scroll listener from the container's rifleDelegate. If the delegate is
 * null or gives no listener, only the log line is written.
 */
package app.rifle.container

import app.rifle.bridge.RifleLog
import com.bytedance.ies.bullet.ui.common.view.SSWebView

class OverScrollForwarder(private val container: CommonRootContainer) : SSWebView.a {

    override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean) {
        RifleLog.debug(
            "RifleCommonRootContainer", "overScrollBy deltaX:$deltaX, deltaY:$deltaY, " +
                    "scrollX:$scrollX, scrollY:$scrollY, scrollRangeX:$scrollRangeX, " +
                    "scrollRangeY:$scrollRangeY, maxOverScrollX:$maxOverScrollX, " +
                    "maxOverScrollY:$maxOverScrollY, isTouchEvent:$isTouchEvent"
        )
        // The delegate is read on every call, so a delegate or listener set after construction is
        // still used.
        container.rifleDelegate?.getOverScrollListener()
            ?.overScrollBy(
                deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent
            )
    }

}
