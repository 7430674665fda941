/*
 * Marks every touch event as consumed, so the view's own touch handling never runs.
 */
package app.rifle.container

import android.view.MotionEvent
import android.view.View

object ConsumeTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?) = true
}
