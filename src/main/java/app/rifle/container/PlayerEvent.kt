package app.rifle.container

import android.view.MotionEvent
import android.view.View
import com.bytedance.ies.bullet.ui.common.view.SSWebView
import org.json.JSONObject

/**
 * The container's delegate for its WebView's events: touches go to the host's touch listener
 * (none while the container is hidden or its gestures are off), and a JS broadcast is raised on
 * the page as a "notification" event.
 */
class PlayerEvent(private val webView: SSWebView) {
    var touchListener: View.OnTouchListener? = null
    var isGestureEnabled = true
    var isHidden = false

    /**
     * True when the host's listener consumed the touch.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        if (isHidden || !isGestureEnabled) {
            return false
        }
        return touchListener?.onTouch(webView, event) == true
    }

    fun handleJsBroadcastEvent(json: JSONObject?) {
        val detail = json?.toString() ?: "{}"
        webView.evaluateJavascript(
            "window.dispatchEvent(new CustomEvent('notification', {detail: $detail}))", null
        )
    }
}
