/*
 * Handles the swipe-to-refresh gesture for a TeenAlbumFragment. It starts a load with refreshing =
 * false only when the view model reports that it is not loading.
 */
package app.discovery.channel

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class RefreshListener2(private val fragment: TeenAlbumFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onRefresh() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 15130).isSupported) {
            return
        }
        // Only an explicit false starts a load, so a null value (nothing emitted yet) is treated
        // the same as busy.
        if (fragment.viewModel.loadingLiveData.value == false) {
            TeenAlbumFragment.requestRefresh(fragment, false)
        } else {
            // Stops the spinner the gesture started, so it does not keep spinning while the
            // earlier load runs.
            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        }
    }
}
