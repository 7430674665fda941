/*
 * Click listener that runs its action only when ClickThrottle does not flag the click as a repeat
 * within intervalMs.
 */
package app.ui.error

import android.view.View

internal class ThrottledClickListener(
    private val intervalMs: Long,
    private val action: (View) -> Unit,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickThrottle.isClickWithinInterval(v, intervalMs)) return
        action(v)
    }
}
