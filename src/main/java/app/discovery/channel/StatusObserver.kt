/*
 * Turns an integer load status into what the discovery page shows. A status of 0 shows the tab
 * strip and the pager and switches the status view to content. Every other status hides the tab
 * strip and the pager, then shows either the offline view or the error view.
 */
package app.discovery.channel

import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.dux.tabs.DuxTabLayout
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView
import com.ss.android.ugc.aweme.views.RtlViewPager

class StatusObserver<T>(private val discoveryFragment: DiscoverFragment) : Observer<T> {

    override fun onChanged(value: T) {
        // The cast is unchecked, so a non-Int value throws ClassCastException.
        val status = value as Int?
        if (status != null && status == 0) {
            // Only 0 shows the tabs and the pager; GONE on every other status also removes them
            // from the layout.
            discoveryFragment.requireView().findViewById<DuxTabLayout>(R.id.discoveryTabLayout).visibility = View.VISIBLE
            discoveryFragment.requireView().findViewById<RtlViewPager>(R.id.discoveryViewPager).visibility = View.VISIBLE
        } else {
            discoveryFragment.requireView().findViewById<DuxTabLayout>(R.id.discoveryTabLayout).visibility = View.GONE
            discoveryFragment.requireView().findViewById<RtlViewPager>(R.id.discoveryViewPager).visibility = View.GONE
        }
        // 0 (loaded) hides the status view over the content, -2 shows the offline view, and every
        // other value, null included, shows the error view.
        if (status != null && status == 0) {
            discoveryFragment.requireView().findViewById<CarStatusView>(R.id.discoveryStatusView).showContent(true)
        } else if (status != null && status == -2) {
            discoveryFragment.requireView().findViewById<CarStatusView>(R.id.discoveryStatusView).showOffline()
        } else {
            discoveryFragment.requireView().findViewById<CarStatusView>(R.id.discoveryStatusView).showError()
        }
    }
}
