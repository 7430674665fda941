/*
 * Shows one discovery channel's cards in a three-column grid, with swipe-to-refresh, a status view
 * for loading, error and empty states, and load-more. newInstance stores the Channel in the
 * arguments, and onCreate reads it back. onViewCreated builds the views and the
 * TeenAlbumViewModel, whose LiveData drive the helper observers: CardsObserver fills the adapter
 * and VisibilityObserver calls setLoading. The first refresh waits until the view is built and the
 * user-visible hint is set; loadIfNeeded checks both, and dataLoaded limits it to once per view.
 * lastChannel holds the channel selected in the parent, and the adapter is shown only while that
 * matches this fragment's channel.
 */
package app.discovery.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import feed.discovery.learning.callback.Checkable
import feed.discovery.learning.callback.LearningTag
import app.discovery.adapter.TeenAlbumAdapter
import app.discovery.feed.TeenAlbumViewModel
import app.feed.listener2.LoadMoreCallback
import app.feed.listener2.PreloadFlingListener
import app.feed.adapter.AwemeGridItem
import app.teen.mode.cache.TeenStateManager
import teen.info.presenter.TeenInfoListener
import teen.info.presenter.TeenInfoPresenter
import app.feed.track.holder.BaseCardAdapter
import common.uikit.toast.Toaster
import com.ss.android.common.util.NetworkUtils
import common.util.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView
import com.ss.android.ugc.aweme.discovery.dataclass.Channel
import com.ss.android.ugc.aweme.discovery.dataclass.GeneralCard
import com.ss.android.ugc.aweme.profile.ui.WrapGridLayoutManager

class TeenAlbumFragment : BaseChannelFragment(), LoadMoreCallback,
    BaseCardAdapter.AdapterListener, LearningTag, Checkable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun requestRefresh(fragment: TeenAlbumFragment, refresh: Boolean) {
            if (PatchProxy.proxy(arrayOf(fragment, refresh), null, changeQuickRedirect, true, 15159).isSupported) {
                return
            }
            fragment.loadData(refresh)
        }

        @JvmStatic
        fun newInstance(channel: Channel): TeenAlbumFragment = TeenAlbumFragment().apply {
            arguments = Bundle().apply { putSerializable("channel", channel) }
        }
    }

    var recyclerView: RecyclerView? = null
    lateinit var statusView: CarStatusView
    lateinit var adapter: TeenAlbumAdapter
    lateinit var layoutManager: WrapGridLayoutManager
    lateinit var viewModel: TeenAlbumViewModel
    /**
     * Holds the last hasMore value passed to setLoading; hasMore() and startInitialLoad read it.
     */
    private var visibleToUser = false
    /**
     * Keeps loadIfNeeded to one refresh per view; onDestroyView clears it.
     */
    private var dataLoaded = false
    /**
     * True only between onViewCreated and onDestroyView, so loadIfNeeded never reaches viewModel
     * before it exists.
     */
    private var isReady = false
    var cards: List<GeneralCard> = mutableListOf()
    var channel: Channel? = null
    private var currentTag = ""
    /**
     * The parent's selected channel. When its id equals channel's, onResume, onPause and isChecked
     * treat this page as the one shown.
     */
    private var lastChannel: Channel? = null
    /**
     * Registered in onViewCreated only for the name-matched channel and removed in onDestroyView.
     * An age change runs a full refresh of the current channel.
     */
    private val stateListener = TeenInfoPresenter(object : TeenInfoListener {
        override fun onAgeChanged(age: Int) {
            if (PatchProxy.proxy(arrayOf(age), this, changeQuickRedirect, false, 15144).isSupported) {
                return
            }
            channel?.let {
                viewModel.refreshBlockList(it, true)
            }
        }

        override fun onGenderChanged(gender: Int) {
        }
    })

    fun updateAdapterVisibility(initHide: Boolean) {
        if (PatchProxy.proxy(arrayOf(initHide), this, changeQuickRedirect, false, 15168).isSupported) {
            return
        }
        adapter.setVisible(initHide)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 15147).isSupported) {
        return
    }
        super.onCreate(savedInstanceState)
        // Requires the argument set by newInstance; without it this cast throws.
        channel = arguments?.getSerializable("channel") as Channel
        // Counts this channel as selected until onViewCreated or updateChannel report the parent's
        // choice.
        lastChannel = channel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 15150)
        if (result.isSupported) {
            return result.result as View
        }
        return inflater.inflate(R.layout.fragment_discovery, container, false)
    }

    /**
     * Reached through loadMore. Only while the last hasMore value is true does it reset the footer
     * and request the block list by channel id.
     */
    fun startInitialLoad() {
            if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                15167
            ).isSupported
        ) {
            return
        }
        if (visibleToUser) {
            adapter.hideFooter()
            adapter.setFooterEnabled(true)
            channel?.let { viewModel.loadBlockList(it.channelId) }
        }
    }


    /**
     * The default true means a full refresh; the swipe path passes false.
     */
    fun loadData(refreshing: Boolean = true) {
        if (PatchProxy.proxy(arrayOf(refreshing), this, changeQuickRedirect, false, 15158).isSupported) {
            return
        }
        // When offline, it turns off loading in the status view, shows a toast and stops the swipe
        // spinner, leaving the cards untouched.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            statusView.showLoading(false)
            Toaster.make(context, getString(R.string.teen_network_unavailable)).show()
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
            return
        }
        channel?.let {
            viewModel.refreshBlockList(it, refreshing)
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 15172).isSupported) return
        super.onResume()
        // Shows the adapter again only if this page is the parent's selection. The isInitialized
        // check covers a resume before onViewCreated has built the adapter.
        if (lastChannel?.channelId == channel?.channelId) {
            if (this@TeenAlbumFragment::adapter.isInitialized) {
                adapter.setVisible(true)
            }
        }
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 15174).isSupported) return
        super.onPause()
        if (!this@TeenAlbumFragment::adapter.isInitialized) return
        if (lastChannel?.channelId == channel?.channelId) {
            adapter.setVisible(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 15166).isSupported) {
            return
        }
        // If the parent is not a DiscoverFragment, lastChannel becomes null, and the id checks
        // then match only when channel's id is also null.
        lastChannel = (parentFragment as? DiscoverFragment)?.currentChannel
        super.onViewCreated(view, savedInstanceState)
        statusView = view.findViewById(R.id.discovery_status_view)
        // The retry button runs loadData through RetryClickListener2.
        if (!PatchProxy.proxy(arrayOf(statusView), this, changeQuickRedirect, false, 15177).isSupported) {
            statusView.setBuilder(CarStatusView.Builder.create(requireContext()).apply {
                setErrorRetry(R.string.uikit_network_error, R.string.uikit_check_and_retry, R.string.uikit_retry, RetryClickListener2(this@TeenAlbumFragment))
                setEmptyText(R.string.discovery_empty_list)
            })
        }
        statusView.show()

        if (!PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 15152).isSupported) {
            recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)
            layoutManager = WrapGridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
            adapter = TeenAlbumAdapter(this, channel?.channelId)
            recyclerView?.layoutManager = layoutManager
            // Grid spacing is 12dp, converted to pixels for the current display.
            recyclerView?.addItemDecoration(AwemeGridItem(ToastUtils.dpToPx(requireContext(), 12f).toInt()))
            recyclerView?.adapter = adapter
            recyclerView?.onFlingListener = PreloadFlingListener(recyclerView!!, this)
            (recyclerView?.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            (recyclerView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Change animations are off and their duration is zero, so updated items redraw in
            // place without a fade.
            recyclerView?.itemAnimator?.changeDuration = 0
            // setLoading later detaches or reattaches this listener as hasMore changes.
            adapter.loadMoreListener = this
            val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
            swipeRefreshLayout.setOnRefreshListener(RefreshListener2(this))
        }

        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 15149).isSupported) {
            // The view model is scoped to the fragment and outlives the view, while each observer
            // is bound to viewLifecycleOwner and is dropped with the view.
            viewModel = ViewModelProvider(this).get(TeenAlbumViewModel::class.java)
            viewModel.cards.observe(viewLifecycleOwner, CardsObserver(this))
            viewModel.hasMoreLiveData.observe(viewLifecycleOwner, VisibilityObserver(this))

            viewModel.tabModeLiveData.observe(viewLifecycleOwner, TabModeObserver(this))
            viewModel.tabStateLiveData.observe(viewLifecycleOwner, TabStateObserver(this))
            viewModel.loadingLiveData.observe(viewLifecycleOwner, RefreshStateObserver(this))
        }

        // 仅推荐频道监听年龄变化，更新数据
        if (channel?.channelName ?: "" == "推荐") {
            // The condition above treats a null name as empty, so only a channel with exactly that
            // name registers.
            TeenStateManager.addListener(stateListener)
        }

        // This must be set before loadIfNeeded; otherwise the first load would wait for a later
        // setUserVisibleHint(true).
        isReady = true
        loadIfNeeded()
    }


    override fun hasMore(): Boolean {
        return visibleToUser
    }

    /**
     * Reuses startInitialLoad, which ignores the call unless hasMore was last true.
     */
    override fun loadMore() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 15151).isSupported) {
            return
        }
        startInitialLoad()
    }

    private fun loadIfNeeded() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 15157).isSupported) return
        // Needs the visible hint, a built view and no load yet for this view. With a null channel,
        // dataLoaded stays false, so a later call tries again.
        if (userVisibleHint&&isReady && !dataLoaded) {
            if (currentTag == currentTag) {
                channel?.let {
                    viewModel.refreshBlockList(it, true)
                    dataLoaded = true
                }
            }
        }
    }

    /**
     * The selection is recorded even before the adapter exists. For example, with this channel A:
     * new A and selected B hides the adapter; new B and selected A shows it; equal ids change
     * nothing.
     */
    fun updateChannel(newChannel: Channel?, selectChannel: Channel?) {
        if (PatchProxy.proxy(arrayOf(newChannel, selectChannel), this, changeQuickRedirect, false, 15155).isSupported) return
        if (selectChannel != null) lastChannel = selectChannel
        if (!this::adapter.isInitialized) return
        if (newChannel?.channelId == selectChannel?.channelId) {
            return
        }
        if (newChannel?.channelId == channel?.channelId) {
            adapter.setVisible(false)
            return
        }
        if (selectChannel?.channelId == channel?.channelId) {
            adapter.setVisible(true)
            return
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (PatchProxy.proxy(arrayOf(isVisibleToUser), this, changeQuickRedirect, false, 15175).isSupported) {
            return
        }
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadIfNeeded()
        }
    }

    override fun setLoading(isLoading: Boolean) {
        if (PatchProxy.proxy(arrayOf(isLoading), this, changeQuickRedirect, false, 15165).isSupported) {
            return
        }
        // The flag mirrors hasMore, and hasMore() reports it back to the load-more machinery.
        visibleToUser = isLoading
        // With no more pages, it detaches the listener and leaves the footer enabled but hidden.
        if (!isLoading) {
            adapter.loadMoreListener = null
            adapter.setFooterEnabled(true);
            adapter.hideFooter()
        } else {
            adapter.loadMoreListener = this
        }
    }

    override fun isChecked(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 15176)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True only while added, visible and matching the parent's selected channel id.
        return isAdded &&
                lastChannel?.channelId == channel?.channelId &&
                isVisible
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 15178).isSupported) {
            return
        }
        super.onDestroyView()
        TeenStateManager.removeListener(stateListener)
        // Reset so a re-created view triggers its first load again from onViewCreated.
        dataLoaded = false
        isReady = false
    }

}
