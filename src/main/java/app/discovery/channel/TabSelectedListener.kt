/*
 * Reacts to tab changes on a DiscoverPagerFragment. Leaving a tab reports its stay time; selecting
 * one notifies the channel fragments, records tracking state and reports a view; reselecting
 * scrolls the page back to the top.
 */
package app.discovery.channel

import android.os.SystemClock
import app.discovery.tabs.DiscoveryEventHelper
import com.bytedance.dux.tabs.DuxTabLayout

class TabSelectedListener(val fragment: DiscoverPagerFragment) : DuxTabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: DuxTabLayout.Tab) {
        fragment.reportTabStay(tab, false)
    }

    override fun onTabSelected(tab: DuxTabLayout.Tab) {
        if (tab.position >= fragment.channels.size) {
            return
        }
        // Each channel fragment hears the change, read against the old selectedTab, which is
        // replaced only after the loop.
        for (channelFragment in fragment.channelFragments) {
            val previousTab = fragment.selectedTab
            if (previousTab != null) {
                channelFragment.onChannelChanged(
                    fragment.channels[previousTab.position],
                    fragment.channels[tab.position]
                )
            } else {
                channelFragment.onChannelChanged(null, fragment.channels[tab.position])
            }
        }
        fragment.selectedTab = tab
        DiscoveryEventHelper.lastTabName = fragment.channels[tab.position].channelMobName
        // Set here so that the next unselect of this tab can compute its stay.
        fragment.tabEnterTimes[tab.position] = SystemClock.elapsedRealtime()
        DiscoveryEventHelper.instance.sendTabEvent(
            "click_discover_tab",
            fragment.channels[tab.position].channelMobName
        )
        fragment.reportTabView(tab)
    }

    override fun onTabReselected(tab: DuxTabLayout.Tab) {
        if (tab.position >= fragment.channelFragments.size) {
            return
        }
        val channelFragment = fragment.channelFragments[tab.position]
        val presenter = channelFragment.dataSource
        // Scroll back to the top unless a request is still running
        if (presenter == null || !presenter.isRequesting) {
            // Skipped for an empty list, where there is no position 0 to scroll to.
            if (channelFragment.adapter.getItemCount() != 0) {
                channelFragment.recyclerView?.scrollToPosition(0)
            }
        }
    }
}
