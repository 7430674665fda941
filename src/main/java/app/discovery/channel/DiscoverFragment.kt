/*
 * Hosts the discovery page, which has a tab layout bound to a view pager of channels and a status
 * view for the loading, network-error and empty states. onViewCreated sets up the status view and
 * the tabs, attaches observers to the view model's channel list and load status, starts
 * loadChannel, and registers an age listener with TeenStateManager that onDestroyView removes
 * again. Page views and stay times go to PageTracker; tabEnterTimes holds a start time per tab
 * key, written on resume or show and used by logTabExit. An age change while the page is invisible
 * sets pendingSelect, and the next show or visible hint reloads once and clears it.
 */
package app.discovery.channel

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.discovery.adapter.ChannelPagerAdapter
import app.discovery.feed.DiscoverViewModel
import app.discovery.feed.RequestChannelInfoCoroutine
import app.discovery.tabs.DiscoveryEventHelper
import app.net.NetworkUtils2
import app.teen.mode.cache.TeenCache
import app.teen.mode.cache.TeenStateManager
import app.tracking.PageTracker
import app.util.ToastUtils
import app.util.CoroutineUtils
import app.util.ScopeUtils
import com.bytedance.dux.tabs.DuxTabLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView
import com.ss.android.ugc.aweme.discovery.dataclass.Channel
import com.ss.android.ugc.aweme.views.RtlViewPager
import androidx.collection.ArrayMap as a
import androidx.lifecycle.ViewModelProvider
import teen.info.presenter.TeenInfoListener
import teen.info.presenter.TeenInfoPresenter
import kotlinx.coroutines.launch

class DiscoverFragment : BaseChannelFragment() {

    /**
     * Resolved through ViewModelProvider with this fragment as owner, the first time value is
     * read.
     */
    val viewModelLazy: Lazy<DiscoverViewModel> = CoroutineUtils.createLazy {
        ViewModelProvider(this).get(DiscoverViewModel::class.java)
    }

    /**
     * Child album fragment per channel; the page's hide and show handling looks up the current
     * channel's child to switch its adapter visibility.
     */
    var channelFragments = mutableMapOf<Channel, TeenAlbumFragment>()
    var channels = mutableListOf<Channel>()
    /**
     * -1 means no selection: hasSelection tests against it, and onResume reports a tab enter only
     * while it is still -1.
     */
    var selectedIndex = -1

    fun getViewModel(): DiscoverViewModel {
        // Each method first asks PatchProxy; when it reports the call as supported, its result is
        // returned instead of running the body below.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 15203)
        if (result.isSupported) {
            return result.result as DiscoverViewModel
        }
        return viewModelLazy.value
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        var defaultTabIndex: Int = 0
            get() {
                val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 15181)
                if (result.isSupported) {
                    return result.result as Int
                }
                return field
            }

        @JvmStatic
        fun hasSelection(fragment: DiscoverFragment): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(fragment), null, changeQuickRedirect, true, 15195)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return fragment.selectedIndex != -1
        }

        @JvmStatic
        fun onTabSelected(fragment: DiscoverFragment, tab: DuxTabLayout.g_2) {
            if (PatchProxy.proxy(arrayOf<Any?>(fragment, tab), null, changeQuickRedirect, true, 15211).isSupported) {
                return
            }
            fragment.logTabEnter(tab)
        }
    }


    /**
     * Hiding ends the current tab's stay with isPause true, so it is logged even during startup
     * launch, and hides the child adapter; showing reports an enter, restarts that tab's timer and
     * shows the child adapter.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(hidden), this, changeQuickRedirect, false, 15204).isSupported) {
            return
        }
        super.onHiddenChanged(hidden)
        val tab = currentTab
        if (tab != null) {
            if (hidden) {
                logTabExit(tab, true)
                val channel = currentChannel
                if (channel != null) {
                    (channelFragments[channel] as? TeenAlbumFragment)?.updateAdapterVisibility(false)
                }
            } else {
                logTabEnter(tab)
                tabEnterTimes[tab.d] = SystemClock.elapsedRealtime()
                val channel = currentChannel
                if (channel != null) {
                    (channelFragments[channel] as? TeenAlbumFragment)?.updateAdapterVisibility(true)
                }
            }
        }
        // A reload deferred by an age change runs once the page is shown again; the flag is
        // cleared so it runs only once.
        if (pendingSelect && !hidden) {
            loadChannel(isLoadMore = true)
            pendingSelect = false
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(isVisibleToUser), this, changeQuickRedirect, false, 15197).isSupported) {
            return
        }
        super.setUserVisibleHint(isVisibleToUser)
        // Same deferred reload as in onHiddenChanged, but skipped during startup launch, which
        // leaves pendingSelect set for a later show.
        if (isVisibleToUser && pendingSelect && !isStartupLaunch) {
            loadChannel(isLoadMore = true)
            pendingSelect = false
        }
    }


    fun logTabEnter(tab: DuxTabLayout.g_2) {
        if (PatchProxy.proxy(arrayOf(tab), this, changeQuickRedirect, false, 15196).isSupported) {
            return
        }
        if (isStartupLaunch) {
            return
        }

        val pos = tab.d
        // tab.d indexes channels, so with 3 channels a value of 3 or more returns without
        // reporting.
        if (pos >= channels.size) return

        PageTracker.reportPageView("discover", DiscoveryEventHelper.buildTabParams(channels[pos].channelId, true))
    }

    fun logTabExit(tab: DuxTabLayout.g_2, isPause: Boolean = false) {
        if (PatchProxy.proxy(arrayOf(tab, isPause), this, changeQuickRedirect, false, 15194).isSupported) {
            return
        }
        // During startup launch only a pause-triggered exit, which comes from onHiddenChanged, is
        // reported.
        if (isStartupLaunch && !isPause) {
            return
        }
        if (tab.d >= channels.size) return

        // Without a recorded enter time nothing is reported.
        if (tabEnterTimes.containsKey(tab.d)) {
            val enterTime = tabEnterTimes[tab.d]!!
            val stayTime = SystemClock.elapsedRealtime() - enterTime

            // The entry is removed only for a positive stay; a zero or negative stay returns and
            // keeps it. Example: entered at 10000 ms and exited at 12500 ms gives a stayTime of
            // 2500, which is reported.
            if (stayTime > 0) {
                tabEnterTimes.remove(tab.d)
            } else {
                return
            }

            val pos = tab.d

            PageTracker.reportStayTime("discover", stayTime,
                DiscoveryEventHelper.buildTabParams(channels[pos].channelId, false))
        }
    }

    /**
     * Negative ages are ignored. When the page is visible, the channels reload at once for the new
     * age; otherwise pendingSelect defers the reload to the next show.
     */
    val pageChangeListener = TeenInfoPresenter(object : TeenInfoListener {
        override fun onAgeChanged(newAge: Int) {
            if (PatchProxy.proxy(arrayOf(newAge), this, changeQuickRedirect, false, 15189).isSupported || newAge < 0) {
                return
            }

            if (Q1() == null) return
            if (isUserVisible) {
                if (PatchProxy.proxy(arrayOf<Any?>(this@DiscoverFragment, newAge, true), null, changeQuickRedirect, true, 15201).isSupported) {
                    return
                }
                loadChannel(newAge, true)
            } else {
                pendingSelect = true
            }
        }

        override fun onGenderChanged(newGender: Int) {}
    })

    /**
     * Enter time in elapsedRealtime milliseconds, keyed by tab.d. It is set in onResume and on
     * show, and removed after a positive stay is reported and in onPause.
     */
    val tabEnterTimes = a<Int, Long>()

    /**
     * Set by an age change while invisible, and consumed by onHiddenChanged or setUserVisibleHint.
     */
    var pendingSelect = false
    var adapter: ChannelPagerAdapter? = null
    var currentTab: DuxTabLayout.g_2? = null
    var currentChannel: Channel? = null
    var pageId = ""
    /**
     * Created on first use by findCachedViewById and cleared in onDestroyView, so views of a
     * destroyed hierarchy are not returned.
     */
    var viewCache: HashMap<Int, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 15193).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)

        // TeenCache is loaded here, before onViewCreated issues the first loadChannel.
        TeenCache.loadFromCache()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 15200)
        if(result.isSupported) {
            return result.result as View?
        }
        return inflater.inflate(R.layout.fragment_discovery_viewpager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 15198).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)

        // The status view builder must be set before loadChannel, which calls showLoading and
        // possibly showNetworkError on that view.
        initStatusView(findCachedViewById(R.id.discoveryStatusView) as CarStatusView)

        initTabLayout()

        observeViewModel(savedInstanceState)

        loadChannel()
        // Registered after the first load request; onDestroyView removes it.
        TeenStateManager.addListener(pageChangeListener)
    }

    private fun initStatusView(statusView: CarStatusView) {
        if (PatchProxy.proxy(arrayOf(statusView), this, changeQuickRedirect, false, 15209).isSupported) {
            return
        }
        // The error state's retry button goes through RetryClickListener3, which calls loadChannel
        // with its defaults.
        val builder = CarStatusView.Builder.create(N1())
        builder.setErrorState(
            R.string.uikit_network_error,
            R.string.uikit_check_and_retry,
            R.string.uikit_retry,
            RetryClickListener3(this)
        )
        builder.setEmptyText(R.string.discovery_empty_list)
        statusView.setBuilder(builder)
    }


    private fun initTabLayout() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 15191).isSupported) {
            return
        }
        // Returns without any tab setup when the tab layout is not found.
        val tabLayout = findCachedViewById(R.id.discoveryTabLayout) as DuxTabLayout? ?: return
        tabLayout.setTabMargin(4)
        val tabListener = DiscoveryTabListener(this)
        // A listener is added only if the list does not already contain an equal one.
        if (!tabLayout.E.contains(tabListener)) {
            tabLayout.E.add(tabListener)
        }
        tabLayout.setupWithViewPager(findCachedViewById(R.id.discoveryViewPager) as RtlViewPager?)
    }


    private fun observeViewModel(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 15206).isSupported) {
            return
        }
        // Both observers are registered with d2(); savedInstanceState is passed on to
        // ChannelsObserver.
        getViewModel().channelList.observe(d2(), ChannelsObserver(this, savedInstanceState))
        getViewModel().loadStatus.observe(d2(), StatusObserver(this))
    }


    /**
     * Shows loading, then either shows a network error with a toast and stops, or marks the view
     * model as refreshing and launches RequestChannelInfoCoroutine in its scope. The default age
     * is TeenStateManager.age at call time.
     */
    fun loadChannel(pageAge: Int = TeenStateManager.age, isLoadMore: Boolean = false) {
        if (PatchProxy.proxy(arrayOf(pageAge, isLoadMore), this, changeQuickRedirect, false, 15202).isSupported) {
            return
        }
        var statusView = findCachedViewById(R.id.discoveryStatusView) as CarStatusView
        statusView.showLoading()

        // Without a network, no request starts and isRefreshing is left unchanged.
        if (!NetworkUtils2.isNetworkAvailable(N1())) {
            (findCachedViewById(R.id.discoveryStatusView) as CarStatusView).showNetworkError(false)
            ToastUtils.makeText(N1(), b2(R.string.teen_network_unavailable)).show()
            return
        }
        val h_ = getViewModel()
        // A second PatchProxy check, against DiscoverViewModel's redirect, can end the load before
        // refreshing starts.
        if (PatchProxy.proxy(arrayOfNulls<Any>(2).also { it.set(0, pageAge)
            it[1] = if (isLoadMore) true else false }, h_, DiscoverViewModel.changeQuickRedirect, false, 15314).isSupported) {
            return
        }
        h_.isRefreshing.i(true)
        ScopeUtils.scopeOf(h_).launch { RequestChannelInfoCoroutine(h_, pageAge, isLoadMore)() }
    }




    override fun onResume() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 15205).isSupported) {
            return
        }
        super.onResume()
        // Nothing is tracked until a tab has been stored in currentTab.
        val tab = currentTab ?: return
        if (selectedIndex == -1) {
            logTabEnter(tab)
        }
        // The enter time restarts on every resume, so the stay reported at the next pause covers
        // only this visible period.
        tabEnterTimes[tab.d] = SystemClock.elapsedRealtime()
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 15208).isSupported) {
            return
        }
        super.onPause()
        val tab = currentTab ?: return
        // The entry is removed even when logTabExit returned early, so an old time never carries
        // into the next resume.
        logTabExit(tab)
        tabEnterTimes.remove(tab.d)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 15210).isSupported) {
            return
        }
        super.onDestroyView()

        // Removes the age listener so age changes stop calling loadChannel after the view is gone.
        TeenStateManager.removeListener(pageChangeListener)

        adapter = null
        // A recreated view must not reuse views cached from the old hierarchy.
        clearFindViewByIdCache()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (PatchProxy.proxy(arrayOf(outState), this, changeQuickRedirect, false, 15199).isSupported) {
            return
        }
        super.onSaveInstanceState(outState)
        val viewPager = findCachedViewById(R.id.discoveryViewPager) as RtlViewPager?
        if (viewPager != null) {
            // This bundle later comes back as the savedInstanceState that observeViewModel hands
            // to ChannelsObserver.
            outState.putInt("current_channel_index", viewPager.currentItem)
        }
        outState.putBoolean("is_from_recreated", true)
    }

    // Looks up a view under the fragment's root view, caching the result per id.
    fun findCachedViewById(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 15207)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A miss, including an id cached as null, looks the view up again under M; if M is null,
        // nothing is cached and null is returned.
        var view = viewCache!![id]
        if (view == null) {
            val root = M ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun clearFindViewByIdCache() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 15192).isSupported) {
            return
        }
        val cache = viewCache
        cache?.clear()
    }


}
