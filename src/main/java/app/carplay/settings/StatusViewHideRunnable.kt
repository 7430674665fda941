/*
 * Posted by PrivacyPolicyFragment 2500 ms after each page finishes, to hide its status view.
 */
package app.carplay.settings

import android.view.View

class StatusViewHideRunnable(private val fragment: PrivacyPolicyFragment) : Runnable {
    public override fun run() {
        fragment.statusView?.a()
        fragment.statusView?.visibility = View.GONE
    }
}
