/*
 * Handles pull-to-refresh on a channel fragment by starting a data refresh unless its data source
 * reports a request in progress.
 */
package app.discovery.channel

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ss.android.ugc.aweme.R

class RefreshListener(val fragment: DiscoveryFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val presenter = fragment.dataSource
        if (presenter != null) {
            val isRequesting = presenter.isRequesting
            if (isRequesting) {
                // A request is already running, so only hide the spinner
                fragment.view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
                    ?.setRefreshing(false)
            } else {
                DiscoveryFragment.refreshData(fragment)
            }
        } else {
            // With no data source there is no running request to wait for.
            DiscoveryFragment.refreshData(fragment)
        }
    }
}
