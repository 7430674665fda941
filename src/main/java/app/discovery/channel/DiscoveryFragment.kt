/*
 * Shows one discovery channel as a three-column grid of videos that loads further pages as the
 * list is scrolled and opens a video's detail page on tap. onViewCreated wires the status view,
 * the grid and swipe-to-refresh, then a BaseFeedPresenter whose callback is this fragment. The
 * first request waits in requestLazily until the view exists and the page is visible. Results come
 * back through the AwemeCallback methods, which report to QrLoginMonitor under a tag chosen by
 * customChannel and then update the adapter, footer and status view only while the view is valid.
 * loadingMore holds each result's hasMore and gates paging, while currentChannelId tracks the
 * selected tab so that only the matching page marks its adapter visible.
 */
package app.discovery.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.fragment.BaseFragment
import app.discovery.adapter.AwemeListAdapter
import app.discovery.tabs.TabFragmentFactory
import app.discovery.feed.AbstractFeedRequest
import app.player.prestart.AwemeManager
import app.feed.listener2.LoadMoreCallback
import app.feed.listener2.PreloadFlingListener
import app.feed.track.holder.BaseCardAdapter
import app.list.mvp.AwemeCallback
import app.list.mvp.BaseFeedPresenter
import app.feed.listener.AwemeItemListener
import app.qrlogin.monitor.QrLoginMonitor
import app.router.RouteBuilder
import app.router.UrlRouter
import app.ui.error.ClickThrottle
import app.feed.adapter.AwemeGridItem
import base.toast.ToastMaker
import app.net.NetworkUtils2
import base.utils.ToastUtils
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView
import com.ss.android.ugc.aweme.discovery.dataclass.DiscoveryChannel
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.ui.WrapGridLayoutManager

class DiscoveryFragment : BaseFragment(), LoadMoreCallback, BaseCardAdapter.AdapterListener, AwemeCallback<Aweme>, AwemeItemListener {

    /**
     * Initialised in onViewCreated; as with any lateinit, reading it before then throws.
     */
    private lateinit var statusView: CarStatusView
    /**
     * Created in onViewCreated; onPause, onResume and onChannelChanged check
     * ::adapter.isInitialized because they can run before it exists.
     */
    lateinit var adapter: AwemeListAdapter

    private lateinit var layoutManager: WrapGridLayoutManager
    /**
     * Null until onViewCreated builds it; onDestroyView resets it but keeps the reference.
     */
    var dataSource: BaseFeedPresenter<AbstractFeedRequest<*>>? = null
    /**
     * Holds the hasMore flag from the last page result, not whether a request is in flight;
     * loadMore only proceeds while it is true.
     */
    private var loadingMore = false
    /**
     * Set once requestLazily sends the first request, and cleared in onDestroyView so that a
     * recreated view loads again.
     */
    private var lazyLoaded = false
    /**
     * True between onViewCreated and onDestroyView; requestLazily sends nothing while it is false.
     */
    private var viewCreated = false
    var recyclerView: RecyclerView? = null
    /**
     * This page's own channel, read from the arguments; it is sent with every request and compared
     * with currentChannelId.
     */
    var channelId: String? = null
    private var channelName: String? = null
    private var channelMobName: String? = null
    /**
     * The channel selected among the tabs. It starts as this page's own channel and is updated by
     * onChannelChanged; onPause and onResume touch the adapter only while the two match.
     */
    private var currentChannelId: String? = null
    /**
     * Stays -1 when there are no arguments. 1 and 2 get their own monitor tags and any other value
     * gets the generic tag; it also picks the feed model and is passed on to the detail page.
     */
    private var customChannel = -1

    /**
     * Answers with the last result's hasMore, so paging stops once a result reported nothing
     * further.
     */
    override fun hasMore(): Boolean {
        return loadingMore
    }

    /**
     * Receives the hasMore flag of a result. On false it also detaches the adapter's load-more
     * listener and hides the footer, so no spinner shows past the last page; on true the footer is
     * left as it is.
     */
    override fun setLoading(isLoading: Boolean) {
        // Booleans are handed to PatchProxy as bytes 1 or 0; when it reports the call as
        // supported, the body is skipped, and most methods here begin the same way.
        if (PatchProxy.proxy(arrayOf(if (isLoading) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 15070).isSupported) {
            return
        }
        loadingMore = isLoading
        if (!isLoading) {
            adapter.loadMoreListener = null
            adapter.setFooterEnabled(true)
            adapter.hideFooter()
        }
    }

    override fun onLoadMoreSuccess(feeds: List<Aweme>?, hasMore: Boolean) {
    }

    /**
     * Reports the failure even after the view is gone, but shows the tappable error footer only
     * while the view is valid.
     */
    override fun onLoadMoreFailed(e: Exception?) {
        if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 15072).isSupported) {
            return
        }
        when (customChannel) {
            1 -> QrLoginMonitor.reportServiceException("discovery_hotspot", "fail", e)
            2 -> QrLoginMonitor.reportServiceException("discovery_learn", "fail", e)
            else -> QrLoginMonitor.reportServiceException("discovery_channels", "fail", e)
        }
        if (!isViewValid) {
            return
        }
        adapter.setFooterEnabled(true)
        adapter.showErrorFooter()
    }

    override fun onLoadMoreEnd() {
    }

    /**
     * Sends the next-page request only when the last result had more, no pull-to-refresh is
     * running and the presenter is idle, so a scroll during a refresh or an in-flight request
     * sends nothing.
     */
    override fun loadMore() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 15075).isSupported || !loadingMore) {
            return
        }
        val refreshLayout = view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        // Example: after onRefreshSuccess with hasMore true, and with no refresh or request
        // running, this shows the loading footer and sends type 4; after hasMore false the early
        // return above stops it.
        if (refreshLayout != null && !refreshLayout.isRefreshing && dataSource != null && !dataSource!!.isRequesting) {
            adapter.showLoadingFooter()
            adapter.setFooterEnabled(true)
            Logger.d("DiscoveryFragment", "send request in load more")
            // 4 requests the next page
            dataSource?.startRequest(4, channelId)
        }
    }

    /**
     * Delegates to loadMore, which holds all the checks.
     */
    override fun onLoadMore() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 15061).isSupported) {
            return
        }
        loadMore()
    }

    /**
     * Shows the loading footer again rather than an error when a load-more is cancelled.
     */
    override fun onLoadMoreCancelled() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 15063).isSupported) {
            return
        }
        if (!isViewValid) {
            return
        }
        adapter.showLoadingFooter()
    }

    override fun onRefreshSuccess(feeds: List<Aweme>, hasMore: Boolean) {
        if (PatchProxy.proxy(arrayOf(feeds, if (hasMore) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 15065).isSupported) {
            return
        }
        // 1 reports as hotspot, 2 as learn, and anything else (0, -1 or other) as channels; each
        // result callback uses the same mapping, before the view check, so results are counted
        // even after the view is torn down.
        when (customChannel) {
            1 -> QrLoginMonitor.reportServiceResult("discovery_hotspot", "success")
            2 -> QrLoginMonitor.reportServiceResult("discovery_learn", "success")
            else -> QrLoginMonitor.reportServiceResult("discovery_channels", "success")
        }
        // Everything below touches views, so it stops once the view is no longer valid.
        if (!isViewValid) return
        val refreshLayout = view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        refreshLayout?.isRefreshing = false
        statusView.showContent(true)
        // Replaces the list from position 0 with the refreshed page.
        adapter.updateAwemes(feeds, 0)
        setLoading(hasMore)
    }

    /**
     * Stops the spinner. The error state replaces the grid only when the adapter is empty, so a
     * failed refresh over existing items keeps them on screen.
     */
    override fun onRefreshFailed(e: Exception?) {
        if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 15058).isSupported) {
            return
        }
        when (customChannel) {
            1 -> QrLoginMonitor.reportServiceException("discovery_hotspot", "fail", e)
            2 -> QrLoginMonitor.reportServiceException("discovery_learn", "fail", e)
            else -> QrLoginMonitor.reportServiceException("discovery_channels", "fail", e)
        }
        if (!isViewValid) {
            return
        }
        val swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.isRefreshing = false
        }
        if (adapter.itemCount == 0) {
            statusView.showError()
        }
    }

    /**
     * Differs from onRefreshSuccess: it passes the model's item count instead of 0 to updateAwemes
     * and then redraws the whole list. Without a presenter or model the count falls back to 0.
     */
    override fun onDataLoaded(feeds: List<Aweme>, hasMore: Boolean) {
        if (PatchProxy.proxy(arrayOf(feeds, if (hasMore) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 15067).isSupported) {
            return
        }
        when (customChannel) {
            1 -> QrLoginMonitor.reportServiceResult("discovery_hotspot", "success")
            2 -> QrLoginMonitor.reportServiceResult("discovery_learn", "success")
            else -> QrLoginMonitor.reportServiceResult("discovery_channels", "success")
        }
        if (!isViewValid) return
        val itemCount = dataSource?.model?.itemCount ?: 0
        adapter.updateAwemes(feeds, itemCount)
        adapter.notifyDataSetChanged()
        setLoading(hasMore)
    }

    /**
     * Reports an empty result with the data_empty reason, stops the spinner, shows the empty text
     * set in onViewCreated and clears the grid.
     */
    override fun onDataEmpty() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 15059).isSupported) {
            return
        }
        when (customChannel) {
            1 -> QrLoginMonitor.reportServiceResultError("discovery_hotspot", "fail", "data_empty")
            2 -> QrLoginMonitor.reportServiceResultError("discovery_learn", "fail", "data_empty")
            else -> QrLoginMonitor.reportServiceResultError("discovery_channels", "fail", "data_empty")
        }
        if (!isViewValid) return
        val swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        swipeRefreshLayout?.isRefreshing = false
        statusView.showEmpty()
        adapter.updateAwemes(emptyList(), 0)
    }

    override fun onError(e: Exception?) {
    }

    /**
     * Shows the loading state only when the grid is empty, so items already listed stay visible.
     */
    override fun onListEmpty() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 15054).isSupported) {
            return
        }
        if (!isViewValid) {
            return
        }
        if (adapter.itemCount == 0) {
            val swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.isRefreshing = false
            }
            statusView.showLoading()
        }
    }

    /**
     * Becoming visible is one of the two triggers for the first load; onViewCreated is the other,
     * and whichever comes second passes every check in requestLazily.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (PatchProxy.proxy(arrayOf(if (isVisibleToUser) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 15080).isSupported) {
            return
        }
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            requestLazily()
        }
    }

    // Loads the first page only once, after the view exists and the page is visible
    fun requestLazily() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 15066).isSupported) {
            return
        }
        // Example: the page turns visible before its view exists, so this is skipped;
        // onViewCreated then sets viewCreated and calls again, which sends type 1 and sets
        // lazyLoaded, so later visibility changes send nothing.
        if (userVisibleHint && viewCreated && !lazyLoaded) {
            Logger.d("DiscoveryFragment", "send request in lazy load")
            dataSource?.startRequest(1, channelId)
            lazyLoaded = true
        }
    }

    /**
     * Reads the keys written by newInstance. If the bundle exists but lacks custom_channel, getInt
     * yields 0; with no bundle the field stays -1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 15056).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            channelId = bundle.getString("channel_id")
            channelName = bundle.getString("channel_name")
            channelMobName = bundle.getString("channel_mob_name")
            customChannel = bundle.getInt("custom_channel")
            currentChannelId = channelId
        }
    }

    /**
     * Uses PatchProxy's result as the view when it supports the call; otherwise it inflates
     * fragment_discovery without attaching it to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val proxy = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 15060)
        return if (proxy.isSupported) {
            proxy.result as View?
        } else inflater.inflate(R.layout.fragment_discovery, container, false)
    }

    /**
     * The order matters: statusView and adapter are set before the presenter takes this fragment
     * as its callback, and viewCreated is set before the final requestLazily.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 15071).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        val carStatusView = view.findViewById<CarStatusView>(R.id.discovery_status_view)
        statusView = carStatusView

        if (!PatchProxy.proxy(arrayOf(carStatusView), this, changeQuickRedirect, false, 15082).isSupported) {
            val builder: CarStatusView.Builder = CarStatusView.Builder.create(requireContext())
            // The retry button of the network-error state runs refreshData through
            // RetryClickListener.
            builder.setNetworkError(R.string.uikit_network_error, R.string.uikit_check_and_retry,
                    R.string.uikit_retry, RetryClickListener(this))
            builder.setEmptyText(R.string.discovery_empty_list)
            carStatusView.setBuilder(builder)
        }
        carStatusView.showLoading()

        if (!PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 15062).isSupported) {
            recyclerView = view.findViewById(R.id.recyclerview)
            layoutManager = WrapGridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
            adapter = AwemeListAdapter(this, channelMobName)
            recyclerView?.run {
                layoutManager = this@DiscoveryFragment.layoutManager
                // 12 dp gap between grid items, converted to pixels.
                addItemDecoration(AwemeGridItem(ToastUtils.dpToPx(requireContext(), 12f).toInt()))
                adapter = this@DiscoveryFragment.adapter
                onFlingListener = PreloadFlingListener(this, this@DiscoveryFragment)
            }

            val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
            swipeRefreshLayout?.setOnRefreshListener(RefreshListener(this))
        }

        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 15057).isSupported) {
            val presenter = BaseFeedPresenter<AbstractFeedRequest<*>>()
            dataSource = presenter
            // The model class depends on customChannel through TabFragmentFactory.
            presenter.bindModel(TabFragmentFactory.createFragment(customChannel))
            dataSource?.callback = this
        }

        viewCreated = true
        requestLazily()
    }

    /**
     * Ignores double taps, taps while a request or refresh is running, and null items. It then
     * checks the network and that the activity is not finishing, and opens the detail route for
     * the item's aid with the channel and source parameters.
     */
    override fun onItemClick(itemView: View?, aweme: Aweme?, impressionExtra: String?) {
        if (PatchProxy.proxy(arrayOf(itemView, aweme, impressionExtra), this, changeQuickRedirect, false, 15073).isSupported || ClickThrottle.isDoubleClick(itemView) || dataSource?.isRequesting == true) {
            return
        }
        val swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        // && binds tighter than ||, so this reads (refresh layout present and refreshing) || aweme
        // == null.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing || aweme == null) {
            return
        }
        val activity = activity ?: return

        val awemeManager = AwemeManager.getInstance()

        // The AwemeManager singleton gets the presenter's model before the network check below, so
        // it is set even when that check then stops the tap.
        awemeManager.dataSource = dataSource?.model

        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            ToastUtils.showToast(requireContext(), R.string.network_unavailable)
            return
        }

        if (activity.isFinishing) {
            Logger.i("DiscoveryFragment", "DiscoveryFragment isFinishing click block")
            return
        }

        Logger.i("DiscoveryFragment", "item click")
        val buildUrl = RouteBuilder.create("aweme://aweme/detail/" + aweme.aid).addStringParam("video_from", "from_discovery").addStringParam("channel_id", channelId).addStringParam("channel_mob_name", channelMobName).addIntParam("custom_channel", customChannel).addStringParam("refer", "discover").addStringParam("page", "discover").buildUrl()
        UrlRouter.getInstance().openUrlWithActivity(activity, buildUrl)
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 15081).isSupported) {
            return
        }
        super.onPause()
        // A page in another tab has currentChannelId different from channelId and is left alone.
        if (currentChannelId == channelId && ::adapter.isInitialized) {
            adapter.setVisible(false)
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 15078).isSupported) {
            return
        }
        super.onResume()
        if (currentChannelId == channelId && ::adapter.isInitialized) {
            adapter.setVisible(true)
        }
    }

    /**
     * Sets the adapter's visibility directly, whatever currentChannelId holds.
     */
    fun setAdapterSelected(selected: Boolean) {
        if (PatchProxy.proxy(arrayOf(if (selected) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 15076).isSupported) {
            return
        }
        adapter.setVisible(selected)
    }

    /**
     * Records the newly selected channel even before the adapter exists, so that onResume can
     * compare later. Example: for page X, a switch from X to Y hides its adapter, Y to X shows it,
     * Y to Z leaves it, and reselecting the same channel changes nothing.
     */
    fun onChannelChanged(oldChannel: DiscoveryChannel?, newChannel: DiscoveryChannel?) {
        if (PatchProxy.proxy(arrayOf(oldChannel, newChannel), this, changeQuickRedirect, false, 15083).isSupported) {
            return
        }
        if (newChannel != null) {
            currentChannelId = newChannel.channelId
        }
        if (!::adapter.isInitialized) {
            return
        }
        if (oldChannel?.channelId == newChannel?.channelId) {
            return
        }
        if (oldChannel?.channelId == channelId) {
            adapter.setVisible(false)
        } else if (newChannel?.channelId == channelId) {
            adapter.setVisible(true)
        }
    }

    /**
     * Resets the presenter and clears both lazy-load flags, so the next onViewCreated loads the
     * first page again.
     */
    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 15084).isSupported) {
            return
        }
        super.onDestroyView()
        dataSource?.reset()
        viewCreated = false
        lazyLoaded = false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The page of one channel; onCreate reads the channel back from these arguments.
         */
        @JvmStatic
        fun newInstance(channel: DiscoveryChannel): DiscoveryFragment = DiscoveryFragment().apply {
            arguments = Bundle().apply {
                putString("channel_id", channel.channelId)
                putString("channel_name", channel.channelName)
                putString("channel_mob_name", channel.channelMobName)
                putInt("custom_channel", channel.customChannel)
            }
        }

        @JvmStatic
        fun refreshData(fragment: DiscoveryFragment) {
            if (PatchProxy.proxy(arrayOf(fragment), null, changeQuickRedirect, true, 15085).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOf(), fragment, changeQuickRedirect, false, 15069).isSupported) {
                return
            }
            if (!NetworkUtils2.isNetworkAvailable(fragment.activity)) {
                fragment.statusView.setRetryable(false)
                ToastMaker.makeText(fragment.activity, fragment.getString(R.string.teen_network_unavailable)).show()
                val swipeRefreshLayout = fragment.view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
                swipeRefreshLayout?.setRefreshing(false)
                return
            }
            Logger.d("DiscoveryFragment", "send request in refresh")
            fragment.dataSource?.startRequest(1, fragment.channelId)
        }
    }
}
