/*
 * Click handler for the status view's retry button. It reruns loadData with the default refreshing
 * = true, which checks the network first.
 */
package app.discovery.channel

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RetryClickListener2(private val fragment: TeenAlbumFragment) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 15129).isSupported) {
            return
        }
        fragment.loadData()
    }
}
