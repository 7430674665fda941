/*
 * Shared stateless click listener whose onClick does nothing for any view.
 */
package app.timelock.listeners

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {}
}
