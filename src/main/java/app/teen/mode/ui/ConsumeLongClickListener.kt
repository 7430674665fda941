/*
 * Long-click listener that always returns true, consuming every long press.
 */
package app.teen.mode.ui

import android.view.View

object ConsumeLongClickListener : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        return true
    }
}
