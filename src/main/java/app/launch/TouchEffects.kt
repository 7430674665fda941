package app.launch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Press feedback for the feed's tappable covers and avatars.
 */
object TouchEffects {

    /**
     * Scales the view to pressedScale while a finger is down on it and back to normalScale when
     * the touch ends; the touch is not consumed, so the view's click listener still runs.
     */
    @JvmStatic
    @SuppressLint("ClickableViewAccessibility")
    fun createScaleListener(pressedScale: Float, normalScale: Float): View.OnTouchListener =
        View.OnTouchListener { view, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    view.scaleX = pressedScale
                    view.scaleY = pressedScale
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.scaleX = normalScale
                    view.scaleY = normalScale
                }
            }
            false
        }
}
