/*
 * Click listener for the status view's retry button, which reloads the discovery channels with
 * loadChannel's default age and isLoadMore false.
 */
package app.discovery.channel

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RetryClickListener3(val fragment: DiscoverFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 15183).isSupported) {
            return
        }
        fragment.loadChannel()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
