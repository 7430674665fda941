/*
 * Answers a swipe-to-refresh on the mix feed by fetching more items, but only if three checks
 * pass: the bar panel is not already refreshing, more items exist and the network is up. The last
 * two checks, when they fail, clear the spinner through the fragment's refresh controller and show
 * a toast.
 */
package app.feed.mix.ui

import app.net.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout

class MixRefreshListener
    (@JvmField val fragment: MixFeedFragment) : SwipeRefreshLayout.OnRefreshListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onRefresh() {

        val result = PatchProxy.proxy(arrayOf(), this as Any, changeQuickRedirect, false, 17893)
        if (result.isSupported) {
            return
        }
        // a refresh still running on the bar panel is left alone
        val isRefreshing: Boolean
        val barPanel: MixBarPanel = MixFeedFragment.getPanel(fragment)
        // The bar panel's own patch hook may supply the refreshing state, and the refresh layout
        // is read directly only when that hook does not handle the call.
        val refreshingResult = PatchProxy.proxy(arrayOfNulls<Any>(0), barPanel as Any, MixBarPanel.changeQuickRedirect, false, 17935)
        if (refreshingResult.isSupported) {
            isRefreshing = (refreshingResult.result as Boolean)
        } else {
            isRefreshing = barPanel.barRefreshLayout.isRefreshing()
        }
        if (isRefreshing) {
            return
        }

        // With hasMore false the method stops here, so no fetch is issued once the feed is
        // exhausted.
        if (!(fragment.panel as MixBarPanel).hasMore) {

            fragment.refreshController.setRefreshing(false)

            ToastUtils.showToast(fragment.requireContext(), R.string.cur_no_more);

            return
        }
        if (!NetworkUtils.isNetworkAvailable(fragment.requireContext())) {

            ToastUtils.showToast(fragment.requireContext(), R.string.network_unavailable)
            fragment.refreshController.setRefreshing(false)
            return
        }

        val isBottomEnable = PatchProxy.proxy(
            arrayOf(((fragment as MixFeedFragment) as Object), (2 as java.lang.Integer)),
            null, MixFeedFragment.changeQuickRedirect, true, 17909
        );
        // When no patch hook handles this call, the fragment fetches with argument 2.
        if (isBottomEnable.isSupported) {
            isBottomEnable.result as Boolean
        } else {
            fragment.fetchFeed(2)
        }
    }

}
