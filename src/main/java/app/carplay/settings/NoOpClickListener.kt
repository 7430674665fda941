/*
 * Shared click listener that takes clicks and does nothing with them.
 */
package app.carplay.settings

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        //do nothing
    }
}
