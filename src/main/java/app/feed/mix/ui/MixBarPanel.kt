/*
 * Shows a vertical pager feed for a mix's episodes, next to a side bar list of the same items and
 * a bottom bar that opens the list. Results from the base panel's refresh, load-latest and
 * load-more paths are copied into the bar through updateBarList. The bar's swipe-to-refresh and
 * scroll-to-end start the same loads on the feed. The flags refreshedFromBar, hasMore and
 * loadingMore carry state from a load request to its result, or from the panel to its page-change
 * listener. bindViews must run first, because it fills every lateinit view and registers the
 * callback that destroyView removes.
 */
package app.feed.mix.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel
import com.ss.android.ugc.aweme.feed.widget.FeedSwipeRefreshLayout
import app.ui.tabs.SpacingItemDecoration
import app.feed.listener2.LoadMoreCallback
import app.feed.holder2.FeedCallback
import app.flow.reducer.PlayerController
import app.mix.compilation.CompilationReporter
import app.mix.compilation.CompilationUtils
import app.mix.bar.MixBarAdapter
import app.net.ToastUtils
import app.net.UIUtils
import app.util.LoadMoreScrollHelper
import app.util.res.ResUtils
import com.meituan.robust.ChangeQuickRedirect

class MixBarPanel(eventType: String, pageType: Int) : FullFeedFragmentPanel(eventType, pageType), LoadMoreCallback {

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Give code outside the class access to the private bar views.
         */
        fun getBarContainer(panel: MixBarPanel): View {
            return panel.bar
        }
        fun getBarRecyclerView(panel: MixBarPanel): RecyclerView {
            return panel.barRV
        }
        // Pins the right edge of the feed, seek bar and bottom bar either to the guideline or to the root layout.
        fun applyGuidelineConstraints(panel: MixBarPanel, apply: Boolean) {
            val viewGroup = panel.mixRootView
            val id: Int
            id = if (apply) {
                R.id.guideline
            } else {
                R.id.feed_root_layout
            }
            val set = ConstraintSet()
            set.clone(viewGroup)
            // Side 7 is ConstraintSet.END for both views. clone copies the layout's current
            // constraints, so only these three END links change before applyTo writes them back.
            set.connect(R.id.refresh_layout, 7, id, 7)
            set.connect(R.id.video_play_seek_bar, 7, id, 7)
            set.connect(R.id.mix_bottom_bar, 7, id, 7)
            set.applyTo(viewGroup)
            viewGroup.setConstraintSet(null)
        }
    }

    /**
     * Set when the bar's own swipe started the refresh, so onLoadLatestResult leaves the pager
     * where it is; every result clears it.
     */
    private var refreshedFromBar = false

    private lateinit var mixRootView: ConstraintLayout
    private lateinit var bar: View
    private lateinit var barCloseBtn: ImageView
    private lateinit var barRV: RecyclerView
    lateinit var barRefreshLayout: FeedSwipeRefreshLayout
    private lateinit var barDefaultView: View
    private var barAdapter: MixBarAdapter? = null
    private lateinit var bottomBar: View
    private lateinit var bottomText: TextView
    private lateinit var selectedCallback: ViewPager2.OnPageChangeCallback
    /**
     * currentEpisode and mixTotalCount also place the pager in onRefreshResult; mixName and
     * mixTotalCount are read once in bindViews for the bottom text, so set them before the view is
     * bound.
     */
    var currentEpisode = 0L
    var mixTotalCount = 0L
    var mixName = ""
    var mixId = ""
    /**
     * The channel the mix page was opened from, as the opener's log_pb.
     */
    var channelMobName: String? = null
    /**
     * -1 means unset; onLoadLatestResult shifts it by the number of prepended items only once it
     * holds a real index.
     */
    var mixOffset = -1
    /**
     * Set while the pager is moved by the panel itself rather than by a swipe; the page-change
     * listener clears it.
     */
    var loadingMore = false
    /**
     * Tells whether earlier episodes remain: it becomes false when the first loaded item is
     * episode 1, and the bar's swipe then only shows a toast.
     */
    @JvmField var hasMore = true

    override fun bindViews(view: View, bundle: Bundle?) {
        super.bindViews(view, bundle)
        mixRootView = view.requireViewById(R.id.feed_root_layout)
        bar = view.requireViewById(R.id.mix_bar_container)
        barCloseBtn = view.requireViewById(R.id.mix_bar_close)
        barRV = view.requireViewById(R.id.mix_bar_list)
        barRefreshLayout = view.requireViewById(R.id.mix_bar_swipe)
        barRefreshLayout.setOnRefreshListener {
            if (!hasMore) {
                barRefreshLayout.setRefreshing(false)
                UIUtils.showToast(activity, R.string.cur_no_more)
                return@setOnRefreshListener
            }
            // Marks this refresh as started from the bar, so its result skips the pager jump.
            refreshedFromBar = true
            viewHelper.refresh()
        }
        barDefaultView = view.requireViewById(R.id.mix_bar_default_view)

        bottomBar = view.requireViewById(R.id.mix_bottom_bar)
        bottomText = view.requireViewById(R.id.mix_bottom_text)
        bottomText.text = ResUtils.getString(R.string.video_text_mix_updated_to, mixName, mixTotalCount.toString())

        initBarList()
        initScrollCallbacks()
        ensureChildIds()
        initClickListeners()
    }

    private fun initBarList() {
        barRV.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        LoadMoreScrollHelper.attach(barRV, this)
        // Stable ids let the RecyclerView match rows across setData calls.
        barAdapter = MixBarAdapter(mViewPager, mixId, enterFrom, pageName).apply {
            setHasStableIds(true)
        }
        barAdapter?.footerTextColor = ResUtils.getColor(R.color.no_more_default)
        barAdapter?.setNoMoreTextRes(R.string.no_more)
        // The panel itself answers the adapter's load-more requests; updateHasMore unsets this
        // once the list is exhausted.
        barAdapter?.loadMoreListener = this

        barRV.adapter = barAdapter

        barRV.addItemDecoration(
            SpacingItemDecoration(ToastUtils.dp2px(activity, 8f).toInt())
        )
    }

    private fun initScrollCallbacks() {
        val callback = MixPageChangeListener(this)
        // Kept so destroyView can unregister the same instance.
        selectedCallback = callback
        mViewPager.registerOnPageChangeCallback(callback)
        barRV.addOnScrollListener(SlideScrollListener(this))
    }

    // ConstraintSet needs an id on every child of the root layout.
    private fun ensureChildIds() {
        // getChildAt returns null past the last child, which the null check skips; -1 is
        // View.NO_ID.
        for (i in 0..mixRootView.childCount) {
            val child = mixRootView.getChildAt(i)
            if (child != null && child.id == -1) {
                child.id = View.generateViewId()
            }
        }
    }

    private fun initClickListeners() {
        barCloseBtn.setOnClickListener(CollapseClickListener(this))
        bottomBar.setOnClickListener(ExpandClickListener(this))
    }

    override fun onLoadLatestResult(list: List<Aweme>, hasMoreItems: Boolean) {
        // Read before super replaces the data, so this counts the newly prepended items: 20 shown
        // and 30 returned gives 10.
        val addedCount = list.size - adapter.itemCount
        if (mixOffset != -1) {
            mixOffset += addedCount
        }
        val currentItem = mViewPager.currentItem
        shiftViewHolders(currentItem, addedCount)
        super.onLoadLatestResult(list, hasMoreItems)
        // Older episodes remain unless the first item is episode 1; list[0] needs a non-empty
        // list.
        hasMore = CompilationUtils.getCurrentEpisode(list[0]) != 1
        barRefreshLayout.setRefreshing(false)
        updateBarList(list)
        if (!refreshedFromBar) {
            // Posted so the jump runs after the pager has taken the new data. With currentItem 0
            // and 10 added, the old page is now at 10 and the pager lands on 9, the newest
            // prepended episode just above it, without animation; loadingMore tells the
            // page-change listener the move was not a swipe.
            mViewPager.post {
                val position = currentItem + addedCount - 1
                if (position >= 0) {
                    val viewPager = mViewPager
                    if (viewPager != null) {
                        this@MixBarPanel.position = position
                        loadingMore = true
                        viewPager.setCurrentItem(position, false)
                    }
                }
            }
        }
        refreshedFromBar = false
    }

    // Items were prepended, so the holders around the current page move by the same amount.
    private fun shiftViewHolders(currentItem: Int, delta: Int) {
        // Moves only the current holder and its two neighbours.
        getViewHolderAt(currentItem)?.shiftPosition(delta)
        getViewHolderAt(currentItem - 1)?.shiftPosition(delta)
        getViewHolderAt(currentItem + 1)?.shiftPosition(delta)
    }

    override fun destroyView() {
        // selectedCallback is lateinit, so this needs bindViews to have run.
        mViewPager.unregisterOnPageChangeCallback(selectedCallback)
        super.destroyView()
    }

    override fun onLoadMoreResult(list: List<Aweme>, hasMoreItems: Boolean) {
        super.onLoadMoreResult(list, hasMoreItems)
        updateBarList(list)
        barAdapter?.resetLoadMoreState()
        updateHasMore(hasMoreItems)
    }

    override fun onRefreshResult(list: List<Aweme>, hasMoreItems: Boolean) {
        super.onRefreshResult(list, hasMoreItems)
        // Hides the bar's placeholder once real data arrives.
        barDefaultView.visibility = View.GONE
        hasMore = CompilationUtils.getCurrentEpisode(list[0]) != 1
        updateBarList(list)
        barAdapter?.resetLoadMoreState()
        updateHasMore(hasMoreItems)
        // Maps the episode number to a pager index: with currentEpisode 25 and a page offset of
        // 20, the pager animates to 4.
        val position = currentEpisode - CompilationUtils.getPageOffset(mixTotalCount, currentEpisode) - 1L
        mViewPager.setCurrentItem(position.toInt(), true)
        UIUtils.showToast(activity, R.string.mix_slide_hint)
    }

    /**
     * Starts the current page's video again from its start.
     */
    fun autoPlayCurrent() {
        getCurrentFeedHolder()?.getAweme()?.let { PlayerController.startPlay(it, 0) }
    }

    fun tryLoadMore() {
        // Nothing happens unless the hosting fragment implements FeedCallback.
        if (hasMore()) {
            (fragment as? FeedCallback)?.onPrepare()
        }
    }

    override fun resume() {
        super.resume()
        // Sends one cover-show event per visible bar row. Nothing is sent when no row is visible
        // or when the last index is past the adapter's items.
        val layoutManager = barRV.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        var last = layoutManager.findLastVisibleItemPosition()
        if (last == -1 || last >= (barAdapter?.itemCount ?: 0)) {
            return
        }
        // Skip the footer item.
        if (barAdapter?.getItemViewType(last) == 1024) {
            last--
        }
        for (i in first..last) {
            CompilationReporter.sendCompilationEvent(mixId, enterFrom, "video_cover_show", page = pageName)
        }
    }

    fun updateBarList(list: List<Aweme>?) {
        // Applies the data at once only while the list is idle (0 is SCROLL_STATE_IDLE) and not
        // computing layout, because RecyclerView rejects adapter changes during layout; otherwise
        // post delays it to a later frame.
        if (barRV.scrollState == 0 && !barRV.isComputingLayout) {
            barAdapter?.setData(list)
            return
        }
        barRV.post {
            barAdapter?.setData(list)
        }
    }

    override fun loadMore() {
        tryLoadMore()
    }

    /**
     * Bar load-more is allowed only while the feed adapter reports hasHeader.
     */
    override fun hasMore(): Boolean = adapter.hasHeader

    /**
     * The bar's footer stops showing its spinner once loading ends.
     */
    override fun setLoading(loading: Boolean) {
        if (!loading) {
            barAdapter?.resetLoadMoreState()
        }
    }

    override fun onLoadMoreStart() {
        super.onLoadMoreStart()
        // Shows the bar footer's spinner alongside the feed's own load-more start.
        barAdapter?.showLoadMoreLoading()
    }

    fun updateHasMore(hasMoreItems: Boolean) {
        // Once no more items exist, the bar stops asking for pages and shows its empty footer. A
        // true value changes nothing, so the listener is never restored here.
        if (!hasMoreItems) {
            barAdapter?.loadMoreListener = null
            barAdapter?.showLoadMoreEmpty()
        }
    }

    override fun onLoadLatestError(e: Exception?) {
        super.onLoadLatestError(e)
        // Stops the bar's spinner on failure so the user can pull again.
        barRefreshLayout.setRefreshing(false)
    }
}
