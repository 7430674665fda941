/*
 * Scroll-change hook for one SSWebView. It logs the new and old offsets with the view's current
 * scroll position. Then it forwards all six values to the scroll listener from the container's
 * rifleDelegate, if there is one.
 */
package app.rifle.container

import app.rifle.bridge.RifleLog
import com.bytedance.ies.bullet.ui.common.view.SSWebView

/**
 * Web滚动监听
 */
class WebScrollForwarder(
    private val container: CommonRootContainer,
    private val webView: SSWebView
) : SSWebView.b {

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        RifleLog.debug(
            "RifleCommonRootContainer", "onScrollChanged l:$l, t:$t, oldl:$oldl, " +
                    "oldt:$oldt, scrollX:${webView.scrollX}, scrollY:${webView.scrollY}"
        )
        // scrollX and scrollY are read from the view at call time, not taken from the callback
        // arguments.
        container.rifleDelegate?.getScrollListener()
            ?.onScrollChanged(l, t, oldl, oldt, webView.scrollX, webView.scrollY)
    }
}
