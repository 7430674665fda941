/*
 * Tracks whether an observed Int equals 2 in fragment.stateReady, and on the change into 2 runs a
 * deferred refresh if fragment.refreshPending is set.
 */
package app.search.intermediate.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.Observer

class TabStateObserver(@JvmField val fragment: SearchResultFragment) :
    Observer<Int> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(integer: Int?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(integer),this,changeQuickRedirect ,false,20666).isSupported) {
            // A null value is ignored and leaves stateReady unchanged.
            if (integer != null) {
                // For the sequence 1, 2, 2, 3, stateReady goes false, true (refreshing if
                // pending), stays true, then false, so only the first 2 in a run triggers.
                if (!fragment.stateReady
                    && integer == 2
                ) {
                    fragment.stateReady = true
                    if (fragment.refreshPending) {
                        fragment.refreshResults(false)
                    }
                } else if (integer != 2) {
                    fragment.stateReady = false
                }
            }
        }
    }
}
