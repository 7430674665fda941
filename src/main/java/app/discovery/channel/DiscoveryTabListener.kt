/*
 * Keeps DiscoverFragment's selection state in step with the channel tab strip. On a selection, it
 * passes the old and new channel to every LearningTag fragment. It then records the position in
 * the shared static defaultTabIndex, stores the current tab, channel and entry time, and forwards
 * the selection unless a preset index matches. Finally it reports a click event and remembers the
 * channel id. Unselecting logs the tab exit, and reselecting scrolls the channel list back to the
 * top.
 */
package app.discovery.channel

import android.os.SystemClock
import app.discovery.tabs.DiscoveryEventHelper
import com.bytedance.dux.tabs.DuxTabLayout
import feed.discovery.learning.callback.LearningTag

/**
 * 频道Tab切换的监听器
 */
class DiscoveryTabListener(private val discoveryFragment : DiscoverFragment) :
    DuxTabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: DuxTabLayout.Tab) {
        // Positions without a channel return early, because channels[tab.position] would throw.
        if (tab.position >= discoveryFragment.channels.size) return
        // This runs before currentChannel is updated, so each LearningTag receives the previous
        // channel, or null on the first selection, together with the new one.
        discoveryFragment.channelFragments.values.forEach {
            if (it is LearningTag) {
                if (discoveryFragment.currentChannel != null) {
                    it.updateChannel(
                        discoveryFragment.currentChannel!!, discoveryFragment.channels[tab.position]
                    )
                } else {
                    it.updateChannel(null, discoveryFragment.channels[tab.position])
                }
            }
        }
        DiscoverFragment.defaultTabIndex = tab.position
        discoveryFragment.currentTab = tab
        discoveryFragment.currentChannel = discoveryFragment.channels[DiscoverFragment.defaultTabIndex]
        DiscoveryEventHelper.lastTabName = discoveryFragment.channels[DiscoverFragment.defaultTabIndex].channelId
        // elapsedRealtime is a monotonic clock, so entry times are not affected by changes to the
        // wall clock.
        discoveryFragment.tabEnterTimes[DiscoverFragment.defaultTabIndex] = SystemClock.elapsedRealtime()
        // Example: if ChannelsObserver preset selectedIndex to 2 and tab 2 is selected while
        // hasSelection holds, the forward is skipped.
        if (!DiscoverFragment.hasSelection(discoveryFragment) || discoveryFragment.selectedIndex != DiscoverFragment.defaultTabIndex) {
            DiscoverFragment.onTabSelected(discoveryFragment, tab)
        }
        // Clearing to -1 means later selections are always forwarded.
        discoveryFragment.selectedIndex = -1
        // 频道发生变化且上一个频道不为空时才上报
        if (discoveryFragment.pageId != discoveryFragment.channels[DiscoverFragment.defaultTabIndex].channelId && discoveryFragment.pageId.isNotEmpty()) {
            DiscoveryEventHelper.instance.sendTabEvent(
                "click_discover_tab",
                discoveryFragment.channels[DiscoverFragment.defaultTabIndex].channelId
            )
        }
        // A null channel id is stored as "", and the isNotEmpty check above then keeps the next
        // switch from being reported.
        discoveryFragment.pageId = discoveryFragment.channels[DiscoverFragment.defaultTabIndex].channelId ?: ""
    }

    override fun onTabUnselected(tab: DuxTabLayout.Tab) {
        discoveryFragment.logTabExit(tab)
    }

    override fun onTabReselected(tab: DuxTabLayout.Tab) {
        if (tab.position >= discoveryFragment.channels.size) return
        val fragment =
            discoveryFragment.channelFragments[discoveryFragment.channels[tab.position]] as? TeenAlbumFragment
        // 重复点击当前Tab时回到列表顶部
        if (fragment != null) {
            // Either loadedState or errorState being true counts as empty, so the scroll happens
            // only when neither is true and the adapter holds items; a null recyclerView is
            // skipped.
            val currentTabIsEmpty =
                fragment.viewModel.loadedState.value == true || fragment.viewModel.errorState.value == true
            if (!currentTabIsEmpty) {
                if (fragment.adapter.itemCount != 0) {
                    fragment.recyclerView?.scrollToPosition(0)
                }
            }
        }
    }
}
