/*
 * Runs after a page finishes loading: it resets the fragment's status view and hides it, and does
 * nothing if that view is missing.
 */
package app.carplay.settings

import android.view.View

class HideStatusViewRunnable(private val fragment: UserProtocolFragment) : Runnable {

    override fun run() {
        UserProtocolFragment.statusViewOf(fragment)?.reset()
        UserProtocolFragment.statusViewOf(fragment)?.visibility = View.GONE
    }
}
