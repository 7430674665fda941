/*
 * Expands the search result fragment's app bar when run, but only if no redirect in
 * changeQuickRedirect handles the call and fragment.d0 is true.
 */
package app.search.intermediate.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ExpandAppBarRunnable(@JvmField val fragment: SearchResultFragment) :
    Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 20667).isSupported
            && fragment.d0
        ) {
            fragment.getAppBarLayout().setExpanded(true)
        }
    }
}
