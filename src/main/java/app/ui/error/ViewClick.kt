/*
 * Extension that installs a throttled click listener, with a 1200 ms default window.
 */
package app.ui.error

import android.view.View

fun View.setSingleClickListener(intervalMs: Long = 1200L, block: (View) -> Unit) {
    setOnClickListener(ThrottledClickListener(intervalMs, block))
}
