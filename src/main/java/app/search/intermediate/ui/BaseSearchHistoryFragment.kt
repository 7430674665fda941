/*
 * Base fragment for a search intermediate page: it shows the stored search history, guess words
 * and an optional hot-spot list in one RecyclerView, and logs "search_history" events.
 * onCreateView inflates the layout and sets up the lists, afterCreate binds to the activity's
 * SearchViewModel, and its intermediateState observer calls checkIntermediateState, which on state
 * 1 calls showHistory. showHistory refills the shared historyList and reads the lazy
 * suggestAdapter, which builds the header wrapper and view holders, then attaches that wrapper.
 * EventBus add and clear events keep historyList in step with SearchHistoryManager. Every member
 * first asks PatchProxy.proxy and returns its result instead whenever it reports isSupported;
 * subclasses supply searchType and historyType.
 */
package app.search.intermediate.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView
import com.ss.android.ugc.aweme.common.widget.WrapLinearLayoutManager
import com.ss.android.ugc.aweme.search.adapter.viewholder.SearchHistoryLinesViewHolder
import app.analytics.event2.EventHelper
import app.base.data.DataStore
import app.image.fresco.loader.base.BaseFragment
import app.view.anim.CoroutineLauncher
import app.view.anim.NetworkUtils2
import app.view.anim.ViewAnimUtils
import app.theme.appearance.log.EventParams
import app.concurrent.ActivityTracker
import app.search.event.HistoryAddEvent
import app.search.event.HistoryClearEvent
import app.search.guess.GuessWordViewModel
import app.hotspot.HotSpotAdapter
import app.hotspot.HotSpotViewModel
import app.hotspot.OpenHotSpotVideoEvent
import app.hotspot.SearchIntermediateChecker
import search.model.HistoryItem
import search.model.SearchHistoryManager
import search.model.SearchParam
import search.model.SearchViewModel
import search.model.UserSearchResult
import app.search.model.guess.GuessWordResponse
import app.search.result.model.ResultWrapper
import app.social.video.core.module.search.stats.SearchStats
import app.search.suggest.SearchListView
import app.search.suggest.SearchSugTask as SearchSugPresenter
import app.search.tab.pager.SearchSugAdapter
import app.search.tab.pager.PageViewHolder
import app.search.wrapper.WrapperAdapter
import app.ui.error.NetworkErrorFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseSearchHistoryFragment<SuggestType> : BaseFragment(), HistoryClickListener, HistoryListener,
    SearchListView, SearchSugTask {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Inflated once, on first read, from the fragment's context with the current root view as
     * parent but not attached. The same divider view is added as a header and then shown or hidden
     * by showHistory, the history events, deletes and clear-all, so the view must already exist
     * when it is first read.
     */
    private val segmentLineView: View? by lazy {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20769)
        if (proxy.isSupported) {
            proxy.result as View?
        } else LayoutInflater.from(requireContext()).inflate(
            R.layout.layout_segment_horizontal_line,
            view as? ViewGroup,
            false
        )
    }
    /**
     * Assigned only in initHotSpotListView when
     * SearchIntermediateChecker.isIntermediateTypeEnabled holds; hotSpotList checks isInitialized
     * before reading it.
     */
    lateinit var hotSpotListContainer: ViewGroup
    /**
     * Resolved lazily from the fragment view, so it is null if read before the view exists, and
     * that null is then cached. The builder gives it an empty-list text and a network error view.
     */
    val statusView: CarStatusView? by lazy {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20754)
        if (proxy.isSupported) {
            proxy.result as CarStatusView?
        } else view?.findViewById<CarStatusView>(R.id.hot_spot_list_status_view)?.apply {
            setBuilder(
                CarStatusView.Builder.newBuilder(requireContext())
                    .setEmptyText(R.string.empty_hot_spot_list)
                    .setErrorView(
                        NetworkErrorFactory.createNetworkErrorView(
                            requireContext(),
                            View.OnClickListener { clickedView ->
                                if (PatchProxy.proxy(
                                        arrayOf<Any?>(clickedView),
                                        this@BaseSearchHistoryFragment,
                                        changeQuickRedirect,
                                        false,
                                        20753
                                    ).isSupported
                                ) {
                                    return@OnClickListener
                                }
                                // The application context from GlobalContext is used for the
                                // network check and the toast text, not the fragment's context.
                                val context: Context = GlobalContext.getContext()
                                // The hot-spot list is reloaded only when the network check
                                // passes; otherwise checkNetworkOrToast shows the unavailable
                                // message and nothing is refreshed.
                                if (NetworkUtils2.checkNetworkOrToast(
                                        context,
                                        context.resources.getString(R.string.network_unavailable)
                                    )
                                ) {
                                    refreshHotSpotList()
                                }
                            }
                        )
                    )
            )
        }
    }
    /**
     * Looked up in the current view's container on each read. When the intermediate type is
     * disabled the container is never set and this is null.
     */
    val hotSpotList: RecyclerView? get() = run {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20752)
        if (proxy.isSupported) {
            proxy.result as RecyclerView?
        } else if (this::hotSpotListContainer.isInitialized) {
            hotSpotListContainer.findViewById<RecyclerView>(R.id.hot_spot_list)
        } else null
    }
    /**
     * Set only inside the suggestAdapter initializer; read suggestAdapter before touching it or it
     * throws as uninitialized.
     */
    private lateinit var pageViewHolder: PageViewHolder
    private lateinit var historyViewHolder: SearchHistoryLinesViewHolder
    /**
     * Built inside the suggestAdapter initializer and attached to mListView by showHistory;
     * isListAdapterWrapped checks for it.
     */
    lateinit var mHeaderAndFooterWrapper: WrapperAdapter<RecyclerView.ViewHolder>
    /**
     * Resolved once from SearchHistoryManager.inst(); other methods call inst() directly.
     */
    private val searchHistoryManager: SearchHistoryManager by lazy {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20763)
        if (proxy.isSupported) {
            proxy.result as SearchHistoryManager
        } else SearchHistoryManager.inst()
    }
    /**
     * One list per fragment, never replaced, only cleared and refilled from historyListByType.
     * showHistory, onDeleteHistory and both history events refill it, and afterResume uses its
     * size to decide logging.
     */
    val historyList: ArrayList<HistoryItem> by lazy {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20764)
        if (proxy.isSupported) {
            proxy.result as ArrayList<HistoryItem>
        } else ArrayList()
    }
    /**
     * Scoped to the activity, so fragments of the same activity share one HotSpotViewModel and its
     * hot-spot refreshes.
     */
    val viewModel: HotSpotViewModel by activityViewModels()
    /**
     * Reading this the first time has side effects: it creates the wrapper and both view holders
     * with mListView as parent, adds three headers in order (history lines, divider, guess-word
     * page), and registers the guess-word observer. mListView must therefore be set, which
     * initListView does in onCreateView. Later reads return the cached adapter without repeating
     * any of this.
     */
    val suggestAdapter: SearchSugAdapter by lazy {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20766)
        if (proxy.isSupported) {
            return@lazy proxy.result as SearchSugAdapter
        }
        val adapter = SearchSugAdapter()
        mHeaderAndFooterWrapper = WrapperAdapter<RecyclerView.ViewHolder>(adapter)
        pageViewHolder = PageViewHolderFactory.create(mListView, this)
        historyViewHolder = SearchHistoryLinesViewHolder.create(mListView, this)
        mHeaderAndFooterWrapper.addHeaderView(historyViewHolder.itemView)
        mHeaderAndFooterWrapper.addHeaderView(segmentLineView)
        mHeaderAndFooterWrapper.addHeaderView(pageViewHolder.itemView)
        // The observer is tied to the fragment as lifecycle owner and, because it sits in the lazy
        // initializer, is registered only once per instance.
        GuessWordViewModel.get(activity!!).guessWordResult.observe(
            this,
            Observer<ResultWrapper?> { result ->
                if (PatchProxy.proxy(
                        arrayOf<Any?>(result),
                        this,
                        changeQuickRedirect,
                        false,
                        20765
                    ).isSupported || result == null
                ) {
                    return@Observer
                }
                // A successful result passes its words to the page holder; a failed one passes
                // null, so previously shown guess words are replaced.
                if (result.success) {
                    val response = result.data as GuessWordResponse?
                    pageViewHolder.setGuessWords(response!!.words)
                } else {
                    pageViewHolder.setGuessWords(null)
                }
            }
        )
        adapter
    }
    /**
     * Set in initListView from R.id.recycler_view; it must be set before suggestAdapter or
     * isListAdapterWrapped is read.
     */
    lateinit var mListView: RecyclerView
    /**
     * Null until initPresenter runs, so keyword updates that arrive earlier start no request.
     */
    private var presenter: SearchSugPresenter? = null
    lateinit var mIntermediateViewModel: SearchViewModel
    /**
     * Created with the fragment instance and reattached to each new hot-spot RecyclerView in
     * initHotSpotListView.
     */
    val hotSpotAdapter = HotSpotAdapter()
    /**
     * Latest keyword pushed by SearchViewModel.keyword; it can be null.
     */
    protected var searchKeyword: String? = null

    /**
     * Creates a fresh presenter each time and sets this fragment as its model; onViewCreated calls
     * it, replacing any earlier presenter.
     */
    open fun initPresenter() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                20772
            ).isSupported
        ) {
            return
        }
        presenter = SearchSugPresenter()
        presenter!!.model = this
    }

    /**
     * True only once an adapter of type WrapperAdapter is on mListView, which showHistory does.
     * Reading it needs mListView to be initialized.
     */
    val isListAdapterWrapped: Boolean
        get() {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20788)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            return mListView.adapter is WrapperAdapter<*>
        }

    override fun afterResume() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                20795
            ).isSupported
        ) {
            return
        }
        super.afterResume()
        // loadState 0 means history has not been shown since the last reset, so nothing is logged
        // on resume.
        if (loadState == 0) {
            return
        }
        // Example: after showHistory set loadState 1 with 3 history items, each resume logs one
        // "show" event; with an empty history it logs nothing.
        if (isListAdapterWrapped && historyList.size > 0) {
            logHistoryShow()
        }
    }

    /**
     * Open so subclasses can intercept; onClickHistory routes its search through here.
     */
    open fun search(param: SearchParam) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(param),
                this,
                changeQuickRedirect,
                false,
                20822
            ).isSupported
        ) {
            return
        }
        mIntermediateViewModel.openSearch(param)
    }

    open fun showHistory() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                20784
            ).isSupported
        ) {
            return
        }
        // A second proxy check with its own id guards the body. When it is supported the body is
        // skipped, but loadState is still set to 1 below.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                20782
            ).isSupported
        ) {
            // The list is refilled before the holder refreshes, so the holder sees current
            // history.
            historyList.clear()
            historyList.addAll(historyListByType)
            // First access builds the header wrapper and the view holders.
            suggestAdapter
            // Reading suggestAdapter first guarantees mHeaderAndFooterWrapper and
            // historyViewHolder are initialized here.
            mListView.adapter = mHeaderAndFooterWrapper
            historyViewHolder.refreshHistory()
            // The divider between history and guess words is shown only when at least one history
            // item exists.
            if (!historyList.isEmpty()) {
                logHistoryShow()
                segmentLineView?.let { ViewAnimUtils.setVisibleOrGone(it, true) }
            } else {
                segmentLineView?.let { ViewAnimUtils.setVisibleOrGone(it, false) }
            }
            // The hot-spot list is refreshed every time history is shown, subject to
            // refreshHotSpotList's enabled check.
            refreshHotSpotList()
        }
        loadState = 1
    }

    private fun refreshHotSpotList() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                20815
            ).isSupported
        ) {
            return
        }
        // When the intermediate type is disabled no request is made, matching initHotSpotListView,
        // which then sets up no hot-spot list.
        if (SearchIntermediateChecker.isIntermediateTypeEnabled) {
            viewModel.refreshHotSpotList()
        }
    }

    /**
     * 0 before any history display and after intermediate state 0; 1 after showHistory.
     * afterResume reads it to gate logging.
     */
    private var loadState = 0

    /**
     * Added to every history event as "search_type" unless empty; see appendSearchType.
     */
    protected abstract val searchType: String

    /**
     * Mapped to a SearchHistoryManager type code in historyListByType.
     */
    abstract val historyType: Int

    open fun checkIntermediateState(): Boolean {
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20804)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // When d0 and isShownToUser hold and the state is non-null, this returns true. State 1 shows history
        // and state 0 resets loadState; any other value leaves things unchanged.
        if (d0 && isShownToUser) {
            // The LiveData value is cast to Int?; when it has no value the method returns false
            // without changing anything.
            val type = mIntermediateViewModel.intermediateState.value as Int?
                ?: return false
            if (type == 1) {
                showHistory()
            } else if (type != 2 && type == 0) {
                loadState = 0
            }
            return true
        }
        return false
    }

    /**
     * Creates the presenter and evaluates the current intermediate state once the view exists.
     * checkIntermediateState reads mIntermediateViewModel, so afterCreate must already have
     * assigned it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                20791
            ).isSupported
        ) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        initPresenter()
        checkIntermediateState()
    }

    fun logHistoryShow() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                20808
            ).isSupported
        ) {
            return
        }
        // Only "action_type" = "show" plus the optional search_type is sent.
        val historyShowParam = EventParams.newBuilder()
            .appendParam("action_type", "show")
        EventHelper.logEventMap("search_history", appendSearchType(historyShowParam).paramMap)
    }

    override fun applyUserVisibleHint(isVisibleToUser: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(isVisibleToUser),
                this,
                changeQuickRedirect,
                false,
                20797
            ).isSupported
        ) {
            return
        }
        super.applyUserVisibleHint(isVisibleToUser)
        // On becoming visible the state is re-evaluated and the hot spots are refreshed; becoming
        // hidden only reaches the superclass.
        if (isVisibleToUser) {
            checkIntermediateState()
            refreshHotSpotList()
        }
    }

    /**
     * Delivered on the main thread, so touching views here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OpenHotSpotVideoEvent) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(event),
                this,
                changeQuickRedirect,
                false,
                20800
            ).isSupported
        ) {
            return
        }
        // The first hot spot is auto-opened only inside CarPlayMainActivity and only when isAdded
        // holds.
        if (ActivityTracker.getCurrentActivity() is CarPlayMainActivity && isAdded) {
            // Position 0 is the first hot spot; it is null when the list is not set up or that row
            // has no view holder yet.
            val viewHolder = hotSpotList?.findViewHolderForAdapterPosition(0)
            if (viewHolder != null) {
                // The sticky event is removed only when a row is clicked, so when no row exists it
                // stays posted and can still be delivered to a later subscriber.
                EventBus.getDefault().removeStickyEvent(event)
                viewHolder.itemView?.performClick()
            }
        }
    }

    override fun onDeleteHistory(item: HistoryItem, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(item, position),
                this,
                changeQuickRedirect,
                false,
                20792
            ).isSupported
        ) {
            return
        }
        // Out-of-range positions are ignored entirely: with 3 items, position 3 or -1 neither logs
        // nor deletes.
        if (position >= 0 && position < historyList.size) {
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(item, position),
                    this,
                    changeQuickRedirect,
                    false,
                    20824
                ).isSupported
            ) {
                // The click position is logged as "order" together with the item's keyword.
                val historyDeleteParam = EventParams.newBuilder()
                    .appendParam("action_type", "clear")
                    .appendIntParam("order", position)
                    .appendParam("search_keyword", item.keyword)
                EventHelper.logEventMap("search_history", appendSearchType(historyDeleteParam).paramMap)
            }
            // The item is removed from the shared manager, not just from historyList.
            SearchHistoryManager.inst().deleteHistory(item)
            // historyList is refilled here, so this check sees the list as it is after the delete.
            historyList.clear()
            historyList.addAll(historyListByType)
            // While items remain, neither the holder nor the divider is touched here.
            if (historyList.size == 0) {
                historyViewHolder.refreshHistory()
                segmentLineView?.let { ViewAnimUtils.setVisibleOrGone(it, false) }
            }
        }
    }

    @SuppressLint("notifyDataSetChanged")
    override fun onSuggestResult(searchResult: UserSearchResult) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(searchResult),
                this,
                changeQuickRedirect,
                false,
                20777
            ).isSupported
        ) {
            return
        }
    }

    override fun onSuggestFailed() {}

    override fun getPageType(): Int {
        return 1
    }

    /**
     * The search method is set before logging and searching, so the search started below carries
     * it.
     */
    override fun onClickHistory(item: HistoryItem, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(item, position),
                this,
                changeQuickRedirect,
                false,
                20787
            ).isSupported
        ) {
            return
        }
        SearchStats.setSearchMethod(4)
        if (!PatchProxy.proxy(
                arrayOf<Any?>(item, position),
                this,
                changeQuickRedirect,
                false,
                20794
            ).isSupported
        ) {
            val historyClickParam = EventParams.newBuilder()
                .appendParam("action_type", "click")
                .appendIntParam("order", position)
                .appendParam("search_keyword", item.keyword)
            EventHelper.logEventMap("search_history", appendSearchType(historyClickParam).paramMap)
        }
        // The new search uses the item's keyword, search-from 1 and enter-from "search_history",
        // and stays in the current container instead of opening a new one.
        val searchParam = SearchParam().setKeyword(item.keyword)
            .setSearchFrom(1)
            .setEnterFrom("search_history").setOpenNewSearchContainer(false)
        search(searchParam)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                20771
            ).isSupported
        ) {
            return
        }
        super.afterCreate(savedInstanceState)
        // The SearchViewModel is scoped to the activity, so keyword and state come from whatever
        // else in that activity writes them; activity!! throws if the fragment is not attached.
        val searchViewModel = ViewModelProvider(activity!!).get(SearchViewModel::class.java)
        mIntermediateViewModel = searchViewModel
        searchViewModel.keyword.observe(
            this,
            Observer<String?> { keyword ->
                if (PatchProxy.proxy(
                        arrayOf<Any?>(keyword),
                        this,
                        changeQuickRedirect,
                        false,
                        20767
                    ).isSupported
                ) {
                    return@Observer
                }
                // The keyword is stored and passed to the presenter; before initPresenter the
                // presenter is null and no request starts.
                searchKeyword = keyword
                presenter?.startRequest(keyword)
            }
        )
        mIntermediateViewModel.intermediateState.observe(
            this,
            Observer<Int?> { state ->
                if (PatchProxy.proxy(
                        arrayOf<Any?>(state),
                        this,
                        changeQuickRedirect,
                        false,
                        20768
                    ).isSupported
                ) {
                    return@Observer
                }
                // Each state change re-runs the check; it acts only when d0 and isShownToUser both
                // hold.
                checkIntermediateState()
            }
        )
    }

    /**
     * Mutates and returns the same builder so calls can be chained. Example: with searchType
     * "video" the map gains search_type=video; with an empty or null searchType it is returned
     * unchanged.
     */
    fun appendSearchType(eventMap: EventParams): EventParams {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(eventMap),
            this,
            changeQuickRedirect,
            false,
            20816
        )
        if (proxy.isSupported) {
            return proxy.result as EventParams
        }
        if (!TextUtils.isEmpty(searchType)) {
            eventMap.appendParam("search_type", searchType)
        }
        return eventMap
    }

    val historyListByType: List<HistoryItem>
        get() {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20820)
            if (proxy.isSupported) {
                return proxy.result as List<HistoryItem>
            }
            // SearchHistoryVariantFragment instances use Int.MIN_VALUE in place of historyType, so
            // they match none of the tab types below.
            var type = historyType
            if (this is SearchHistoryVariantFragment) {
                type = Int.MIN_VALUE
            }
            // Each of the five tab types maps to its own code, 16 to 20; any other type falls
            // through as 0. Example: TYPE_VIDEO gives 17, so getHistoryByType(17) is called.
            var mType = 0
            if (type == SearchTabs.TYPE_USER) {
                mType = 16
            } else if (type == SearchTabs.TYPE_VIDEO) {
                mType = 17
            } else if (type == SearchTabs.TYPE_GLOBAL) {
                mType = 18
            } else if (type == SearchTabs.TYPE_AUDIO) {
                mType = 19
            } else if (type == SearchTabs.TYPE_TAG) {
                mType = 20
            }
            return SearchHistoryManager.inst().getHistoryByType(mType)
        }

    /**
     * Only an analytics event is logged here; no history is loaded or shown.
     */
    override fun onShowAllHistory() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                20789
            ).isSupported
        ) {
            return
        }
        if (!PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                20773
            ).isSupported
        ) {
            val historyShowAllParam = EventParams.newBuilder()
                .appendParam("action_type", "show_all")
            EventHelper.logEventMap("search_history", appendSearchType(historyShowAllParam).paramMap)
        }
    }

    /**
     * Logs "clear_all", clears every stored item through the manager and hides the divider;
     * historyList and the history holder are not updated in this method.
     */
    override fun onClearAllHistory() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                20813
            ).isSupported
        ) {
            return
        }
        if (!PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                20826
            ).isSupported
        ) {
            val historyClearParam = EventParams.newBuilder()
                .appendParam("action_type", "clear_all")
            EventHelper.logEventMap("search_history", appendSearchType(historyClearParam).paramMap)
        }
        SearchHistoryManager.inst().clearAll()
        segmentLineView?.let { ViewAnimUtils.setVisibleOrGone(it, false) }
    }

    /**
     * The view is inflated without attaching, and initListView runs before returning so mListView
     * and the hot-spot list exist by onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            20802
        )
        if (proxy.isSupported) {
            return proxy.result as View?
        }
        val inflate: View =
            inflater.inflate(R.layout.fragment_search_intermediate, container, false)
        initListView(inflate)
        return inflate
    }

    override fun afterDestroy() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                20798
            ).isSupported
        ) {
            return
        }
        // After the base teardown, SearchHistoryVariantFragment instances also get
        // onViewDestroyed.
        super.afterDestroy()
        (this as? SearchHistoryVariantFragment)?.onViewDestroyed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HistoryClearEvent) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(event),
                this,
                changeQuickRedirect,
                false,
                20799
            ).isSupported
        ) {
            return
        }
        // The cached list is refilled even while the wrapper is not attached, so the next
        // showHistory or afterResume sees current data.
        historyList.clear()
        historyList.addAll(historyListByType)
        // View updates run only when d0 holds and the wrapper is attached.
        if (d0 && isListAdapterWrapped) {
            // First access builds the header wrapper and the view holders.
            suggestAdapter
            // The divider is hidden only when the refilled list is empty; a non-empty result
            // leaves it as it was.
            if (historyList.isEmpty()) {
                segmentLineView?.let { ViewAnimUtils.setVisibleOrGone(it, false) }
            }
            // The refilled list is stored under "recent_history" in DataStore before the holder is
            // reset.
            DataStore.getInstance().put("recent_history", historyList)
            historyViewHolder.resetAfterClearAll()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HistoryAddEvent) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(event),
                this,
                changeQuickRedirect,
                false,
                20785
            ).isSupported
        ) {
            return
        }
        historyList.clear()
        historyList.addAll(historyListByType)
        if (d0 && isListAdapterWrapped) {
            // First access builds the header wrapper and the view holders.
            suggestAdapter
            // After an add the divider is always shown, since at least the added item is expected;
            // the holder then redraws from the refreshed data.
            segmentLineView?.let { ViewAnimUtils.setVisibleOrGone(it, true) }
            historyViewHolder.refreshHistory()
        }
    }

    private fun initHotSpotListView(inflate: View) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(inflate),
                this,
                changeQuickRedirect,
                false,
                20811
            ).isSupported
        ) {
            return
        }
        // segment_line must exist in the inflated layout; its bias is changed only when it sits in
        // a ConstraintLayout, and other params are left alone.
        val segmentLine = inflate.findViewById<View>(R.id.segment_line)
        val segmentLineParams = segmentLine.layoutParams
        val constraintLayoutParams =
            if (segmentLineParams is ConstraintLayout.LayoutParams) segmentLineParams else null
        if (constraintLayoutParams != null) {
            // The checker's value is written to the divider's horizontal bias and then reapplied, so the new
            // params take effect.
            constraintLayoutParams.horizontalBias = SearchIntermediateChecker.getSegmentLineBias()
            segmentLine.setLayoutParams(constraintLayoutParams)
        }
        // When disabled, hotSpotListContainer stays uninitialized, so hotSpotList returns null and
        // no coroutine is started.
        if (SearchIntermediateChecker.isIntermediateTypeEnabled) {
            hotSpotListContainer = inflate.findViewById(R.id.hot_spot_list_container)
            hotSpotListContainer.visibility = View.VISIBLE
            hotSpotListContainer.findViewById<RecyclerView>(R.id.hot_spot_list)?.run {
                // A vertical, non-reversed LinearLayoutManager is set, and the shared
                // hotSpotAdapter is attached to the new list.
                layoutManager = LinearLayoutManager(
                    this@BaseSearchHistoryFragment.context,
                    RecyclerView.VERTICAL,
                    false
                )
                adapter = hotSpotAdapter
            }
            // Launched in the view lifecycle scope, so the coroutine is cancelled when the view is
            // destroyed; it is built with this fragment and Lifecycle.State.STARTED.
            CoroutineLauncher.safeLaunch(viewLifecycleOwner.lifecycleScope) {
                HotSpotListCoroutine(this@BaseSearchHistoryFragment, Lifecycle.State.STARTED, this@BaseSearchHistoryFragment)
                    .invokeSuspend(this)
            }
        }
    }

    private fun initListView(inflate: View) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(inflate),
            this,
            changeQuickRedirect,
            false,
            20803
        )
        // mListView is assigned only when the proxy is not supported; then it gets a vertical
        // WrapLinearLayoutManager and a HideKeyboardOnScrollListener.
        if (!proxy.isSupported) {
            mListView =
                inflate.findViewById<View>(R.id.recycler_view) as RecyclerView
            mListView.layoutManager = WrapLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            mListView.addOnScrollListener(HideKeyboardOnScrollListener())
            // The hot-spot setup runs after the main list is ready, inside the same proxy check.
            initHotSpotListView(inflate)
        }
    }
}
