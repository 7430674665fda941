/*
 * Observer that stops the album fragment's pull-to-refresh spinner when the observed Boolean
 * becomes false; true leaves the spinner as it is.
 */
package app.discovery.channel

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import androidx.lifecycle.Observer

class RefreshStateObserver<T>(val controller: TeenAlbumFragment) : Observer<T> {
    override fun onChanged(hint: T) {
        var alpha: Boolean? = hint as Boolean?
        if (PatchProxy.proxy(arrayOf<Any?>(alpha), this, changeQuickRedirect, false, 15135).isSupported) {
            return
        }
        // The value is forced non-null, so a null emission throws, and requireView throws if the
        // fragment has no view.
        if (!alpha!!) {
            val refreshLayout = controller.requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
            refreshLayout.setRefreshing(false)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
