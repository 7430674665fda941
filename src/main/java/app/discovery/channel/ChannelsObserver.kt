/*
 * Rebuilds the discovery page's channel pages when a pair of a flag and a channel list arrives. It
 * hides the loading view and replaces the DiscoverFragment's channel list and channel-to-fragment
 * map. When the page is being recreated, it reuses restored child fragments. It then either
 * creates the pager adapter and restores the saved tab, or pushes the new data into the existing
 * adapter and returns to the first page. All state lives on the DiscoverFragment, and every step
 * calls requireView, so the fragment's view must exist when a value arrives.
 */
package app.discovery.channel

import android.os.Bundle
import androidx.lifecycle.Observer
import app.discovery.adapter.ChannelPagerAdapter
import com.bytedance.dux.tabs.DuxTabLayout
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView
import com.ss.android.ugc.aweme.discovery.dataclass.Channel
import com.ss.android.ugc.aweme.views.RtlViewPager
import common.ui.toast.ToastUtils

/**
 * savedState is read for two keys, "is_from_recreated" and "current_channel_index"; when it is
 * null, no fragments are reused and the index comes from the fragment.
 */
class ChannelsObserver<T>(private val discoveryFragment: DiscoverFragment, private val savedState: Bundle?) :
    Observer<T> {
    /**
     * 收到频道列表后，重建各频道页面并刷新ViewPager
     */
    override fun onChanged(value: T) {
        // The value is cast without a check: first decides whether the age-reset toast is shown,
        // and second is the channel list; any other value type throws ClassCastException here.
        with(value as Pair<Boolean, List<Channel>>) {
            discoveryFragment.requireView().findViewById<CarStatusView>(R.id.discoveryStatusView).hideLoading()
            // A null or empty list leaves the existing channels, fragments and pager as they were,
            // so only the loading view is hidden.
            if (!second.isNullOrEmpty()) {
                discoveryFragment.channels = second.toMutableList()
                // The map is emptied before refilling so that fragments of channels missing from
                // the new list are dropped.
                discoveryFragment.channelFragments.clear()
                if (first) {
                    ToastUtils.makeText(
                        discoveryFragment.requireContext(),
                        discoveryFragment.getString(R.string.discovery_age_reset)
                    ).show()
                }
                val recreated = savedState?.getBoolean("is_from_recreated") ?: false
                // With 3 restored child fragments and 4 channels, indexes 0 to 2 look at the
                // restored fragment in the same position, and index 3 always gets a new fragment.
                second.forEachIndexed { index, item ->
                    var currentFragment =
                        if (recreated && index < discoveryFragment.childFragmentManager.fragments.size) {
                            discoveryFragment.childFragmentManager.fragments[index]
                        } else {
                            null
                        }
                    // 页面重建时，复用频道一致的已有fragment
                    if (currentFragment is TeenAlbumFragment && (currentFragment.channel?.channelId
                            ?: "") == item.channelId
                    ) {
                        // The adapter receives the channels list and this map's values as two
                        // separate lists, in the map's iteration order.
                        discoveryFragment.channelFragments[item] = currentFragment
                    } else {
                        discoveryFragment.channelFragments[item] = TeenAlbumFragment.newInstance(item)
                    }
                }
                if (discoveryFragment.adapter == null) {
                    discoveryFragment.adapter = ChannelPagerAdapter(
                        discoveryFragment.childFragmentManager,
                        discoveryFragment.channels,
                        discoveryFragment.channelFragments.values.toList() as MutableList<BaseChannelFragment>
                    )
                    // With a Bundle, a missing key yields -1; without one, the fragment's current
                    // selectedIndex is used.
                    val savedCurrentIndex = if (savedState != null) {
                        savedState.getInt("current_channel_index", -1)
                    } else {
                        discoveryFragment.selectedIndex
                    }
                    if (DiscoverFragment.hasSelection(discoveryFragment)) discoveryFragment.selectedIndex = 0
                    val discoveryViewPager =
                        discoveryFragment.requireView().findViewById<RtlViewPager>(R.id.discoveryViewPager)
                    discoveryViewPager.adapter = discoveryFragment.adapter
                    // -1 means there is no tab to restore. selectedIndex is set both before and
                    // after the page change because DiscoveryTabListener may skip
                    // DiscoverFragment.onTabSelected when selectedIndex equals the tab position,
                    // and it then resets selectedIndex to -1.
                    if (savedCurrentIndex != -1) {
                        discoveryFragment.selectedIndex = savedCurrentIndex
                        discoveryFragment.requireView().findViewById<RtlViewPager>(R.id.discoveryViewPager)
                            .setCurrentItem(savedCurrentIndex)
                        discoveryFragment.selectedIndex = savedCurrentIndex
                        // A null currentTab returns from onChanged itself, so the offscreen page
                        // limit below is not updated on that call.
                        DiscoverFragment.onTabSelected(discoveryFragment, discoveryFragment.currentTab ?: return)
                    }
                } else {
                    // Reusing the adapter swaps its data, then moves the pager and the tab strip
                    // back to the first channel.
                    discoveryFragment.adapter!!.channels = discoveryFragment.channels
                    discoveryFragment.adapter!!.setData(
                        discoveryFragment.channelFragments.values.toList() as MutableList<BaseChannelFragment>
                    )
                    discoveryFragment.requireView().findViewById<RtlViewPager>(R.id.discoveryViewPager).currentItem = 0
                    discoveryFragment.requireView().findViewById<DuxTabLayout>(R.id.discoveryTabLayout).scrollTo(0,0)
                }

                // A limit equal to the channel count keeps every created channel page alive when
                // it is scrolled away from.
                discoveryFragment.requireView().findViewById<RtlViewPager>(R.id.discoveryViewPager).offscreenPageLimit =
                    discoveryFragment.channels.size
            }
        }
    }
}
