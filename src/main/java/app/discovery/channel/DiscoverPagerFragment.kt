/*
 * Shows one DiscoveryFragment per channel from the settings tab list in a view pager and tracks
 * how long each tab is shown. TabSelectedListener, resume and show store an enter time per tab
 * position and report a page view; unselect, pause and hide turn that time into a stay-time event.
 * Hiding and showing also switch adapter selection on the current channel fragment.
 */
package app.discovery.channel

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.common.fragment.BaseFragment
import app.tracking.PageTracker
import app.discovery.tabs.DiscoveryEventHelper
import app.settings.SettingsCenter
import com.bytedance.dux.tabs.DuxTabLayout
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discovery.dataclass.DiscoveryChannel
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import com.ss.android.ugc.aweme.views.RtlViewPager
import app.pager.FragmentTabAdapter

class DiscoverPagerFragment : BaseFragment() {
    /**
     * Channel list from settings; tab positions index into it and into channelFragments in the
     * same order.
     */
    var channels: List<DiscoveryChannel> = ArrayList()
    val channelFragments = ArrayList<DiscoveryFragment>()
    var adapter: ChannelPagerAdapter? = null
    var selectedTab: DuxTabLayout.Tab? = null
    /**
     * Maps a tab position to the elapsedRealtime at which that tab was entered; an entry is
     * consumed once its stay is reported.
     */
    val tabEnterTimes = ArrayMap<Int, Long>()

    // Reports how long the tab was shown, measured from its recorded enter time
    fun reportTabStay(tab: DuxTabLayout.Tab, force: Boolean) {
        // force lets a caller report while the fragment is hidden, as onHiddenChanged does after
        // isHidden has already turned true.
        if (!isHidden || force) {
            if (tab.position < channels.size) {
                if (tabEnterTimes.containsKey(tab.position)) {
                    val enterTime = tabEnterTimes[tab.position]
                    val duration = SystemClock.elapsedRealtime() - enterTime!!
                    // A zero duration leaves the entry in place so a later call can still report
                    // it. Example: entered at 10000 ms and left at 13500 ms gives a 3500 ms stay.
                    if (duration > 0) {
                        tabEnterTimes.remove(tab.position)
                        val builder = DiscoveryEventHelper.instance.buildTabParams(
                            channels[tab.position].channelMobName, false
                        )
                        PageTracker.reportStayTime("discover", duration, builder)
                    }
                }
            }
        }
    }

    fun reportTabView(tab: DuxTabLayout.Tab) {
        if (!isHidden) {
            if (tab.position < channels.size) {
                val params = DiscoveryEventHelper.instance.buildTabParams(
                    channels[tab.position].channelMobName, true
                )
                PageTracker.reportPageView("discover", params)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        val tab = selectedTab
        if (tab != null) {
            if (hidden) {
                // Forced, since isHidden is already true here and an unforced call would report
                // nothing.
                reportTabStay(tab, true)
                selectedTab?.let {
                    channelFragments[it.position].setAdapterSelected(false)
                }
            } else {
                reportTabView(tab)
                // Showing the pager again starts a new interval for the current tab.
                tabEnterTimes[tab.position] = SystemClock.elapsedRealtime()
                selectedTab?.let {
                    channelFragments[it.position].setAdapterSelected(true)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val tab = selectedTab
        if (tab != null) {
            reportTabStay(tab, false)
            // Removed even when nothing was reported, for example while hidden, so that onResume
            // starts a new interval.
            tabEnterTimes.remove(tab.position)
        }
    }

    override fun onResume() {
        super.onResume()
        val tab = selectedTab
        if (tab != null) {
            reportTabView(tab)
            tabEnterTimes[tab.position] = SystemClock.elapsedRealtime()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabLayout = view.findViewById<DuxTabLayout>(R.id.discoveryTabLayout)
        tabLayout.setTabMargin(4)
        val listener = TabSelectedListener(this)
        if (!tabLayout.selectedListeners.contains(listener)) {
            tabLayout.selectedListeners.add(listener)
        }
        val viewPager = view.findViewById<RtlViewPager>(R.id.discoveryViewPager)
        tabLayout.setupWithViewPager(viewPager)

        // True only when this fragment saved state earlier, so a first start never reuses child
        // fragments.
        val isFromRecreated = savedInstanceState?.getBoolean("is_from_recreated") ?: false
        channels = SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java).discoveryTabList
        channelFragments.clear()

        // After recreation, reuse restored child fragments that still match their channel
        channels.forEachIndexed { index, channel ->
            var fragment: Fragment? = null
            if (isFromRecreated) {
                val fragments = childFragmentManager.fragments
                if (index < fragments.size) {
                    fragment = fragments[index]
                }
            }
            // A restored fragment is matched by its index in the child fragment manager and then
            // checked by channel id, with a null id compared as empty. Any mismatch, such as a
            // settings list reordered since the save, gets a new fragment instead.
            if (fragment is DiscoveryFragment && fragment.channelId.orEmpty() == channel.channelId) {
                channelFragments.add(fragment)
            } else {
                val newFragment = DiscoveryFragment.newInstance(channel)
                channelFragments.add(newFragment)
            }
        }

        adapter = ChannelPagerAdapter(childFragmentManager, channels, channelFragments)
        view.findViewById<RtlViewPager>(R.id.discoveryViewPager).adapter = adapter
        // Keeps every channel page alive, so switching tabs does not recreate pages.
        view.findViewById<RtlViewPager>(R.id.discoveryViewPager).offscreenPageLimit = channels.size
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_discovery_viewpager, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter, which holds references to the channel fragments, when the view goes
        // away.
        adapter = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val viewPager = view?.findViewById<RtlViewPager?>(R.id.discoveryViewPager)
        viewPager?.let {
            outState.putInt("current_channel_index", it.currentItem)
        }
        // Read back in onViewCreated to decide whether restored child fragments may be reused.
        outState.putBoolean("is_from_recreated", true)
    }

    /**
     * Serves the fragments built in onViewCreated in channel order instead of creating them; item
     * ids equal positions, so a page is identified by its index.
     */
    class ChannelPagerAdapter(
        fm: FragmentManager,
        private val channels: List<DiscoveryChannel>,
        private val fragments: List<DiscoveryFragment>
    ) : FragmentTabAdapter(fm) {
        override fun getPageTitle(position: Int): CharSequence? {
            return channels[position].channelName
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }
}
