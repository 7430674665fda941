/*
 * Handles the retry button of the discovery status view: each click runs
 * DiscoveryFragment.refreshData on the fragment it was built with, unless PatchProxy takes the
 * call.
 */
package app.discovery.channel

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RetryClickListener(private val fragment: DiscoveryFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 15046).isSupported) {
            return
        }
        DiscoveryFragment.refreshData(fragment)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
