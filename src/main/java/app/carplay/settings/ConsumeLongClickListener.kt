package app.carplay.settings

import android.view.View

// Consumes every long click it receives.
object ConsumeLongClickListener: View.OnLongClickListener{
    /**
     * Returning true marks the long click as handled.
     */
    override fun onLongClick(v: View?): Boolean {
        return true
    }
}
