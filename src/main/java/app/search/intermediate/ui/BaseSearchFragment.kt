/*
 * Base search result page that sends the search analytics event, picks a paging cursor before each
 * request, and caches the views it looks up. onPageChanged either requests the page at once or,
 * when offline, schedules a retry and sets the presenter's loading flag. onNetworkStateChanged
 * reads that flag to reload page 1 once the network is back and the page is visible. onLoadData
 * shows the search ad found in the request's data, or else the empty state. findView fills the
 * view cache, and onDestroyView empties it after detaching the presenter.
 */
package app.search.intermediate.ui

import android.text.TextUtils
import android.view.View
import com.bytedance.common.utility.Logger
import app.analytics.event2.EventHelper
import app.network.monitor.NetworkMonitor
import app.search.enter.ContextExt
import app.social.video.core.module.search.model.GeneralSearchResult as SearchGeneralModel
import app.search.suggest.SearchLoader as SearchBaseModel
import app.search.suggest.SearchCallback
import app.hotspot.filter.model.FilterOption
import app.search.tracker.StayTimeTracker
import app.theme.appearance.log.EventParams
import app.player.prestart.LogPbCache
import app.net.NetworkUtils2
import d.s.a.executor.MainExecutor

public abstract class BaseSearchFragment<D> : SearchResultFragment() {

    /**
     * Re-reads presenter on each access instead of holding its own reference.
     */
    val mPresenter: SearchCallback<*>
        get() = presenter
    /**
     * Null until the first findView call, and it only ever holds views that were actually found.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Builds and sends the v3 search event; enter_method depends on enterType and on whether the
     * keyword equals the default keyword.
     */
    override fun sendV3SearchLog(success: Boolean) {
        var searchType = getLabelName()
        val model = mPresenter.request as SearchBaseModel<*, *>
        var searchRid = model.requestId

        var keyword = this.keyword
        var searchAdInfo = getHelper().getSearchAd(model.data as? SearchGeneralModel)
        // The label general_search is reported as general, and every other label is sent
        // unchanged.
        if ("general_search" == searchType) {
            searchType = "general"
        }
        Logger.d(
            "why",
            "sendV3SearchLog() called with: labelName = [" + searchType + "], searchRid = [" + searchRid + "], keyword = [" + keyword + "], isSuccess = [" + success + "], searchAdInfo = [" + searchAdInfo + "]"
        )
        // The enter source, previous page and group id come from the host activity's enter
        // parameters, and all three are null when the fragment has no activity.
        var intermediateViewModel = activity?.let { ContextExt.get(it).enterParam }
        var paramBuilder = EventParams.newBuilder()
            .appendParam("search_keyword", keyword)
            .appendParam("request_id", searchRid)
            .appendParam("log_pb", LogPbCache.getInstance().getLogPb(searchRid))
            .appendParam("search_type", searchType)
            .appendParam("enter_from", intermediateViewModel?.getEnterFrom())
            .appendParam("previous_page", intermediateViewModel?.getPreviousPage())
            .appendParam("group_id", intermediateViewModel?.getGroupId())
            .appendIntParam("is_success", if (success) 1 else 0)
        var eventValue: String? = null
        // For enterType 2 only the keyword check matters: a keyword equal to defaultKeyword sends
        // defaultEnterMethod, and any other keyword sends normal_search.
        if (enterType == 2) {
            if (TextUtils.equals(keyword, defaultKeyword)) {
                paramBuilder.appendParam("enter_method", defaultEnterMethod)
            } else {
                eventValue = "normal_search"
                paramBuilder.appendParam("enter_method", eventValue)
            }
        } else {
            // Types 7 and 6 always send defaultEnterMethod, and every other type goes through the
            // table below.
            if (enterType == 7 || enterType == 6) {
                paramBuilder.appendParam("enter_method", defaultEnterMethod)
            } else {
                // A pending click-more flag outranks enterType and is reset here, so it labels
                // only this one event; after it, types 1, 3, 4, 5, 9 and 16 have fixed names, and
                // any other value sends normal_search.
                eventValue = if (StayTimeTracker.isClickMoreGeneral) {
                    StayTimeTracker.isClickMoreGeneral = false
                    "click_more_general_list"
                } else if (enterType == 1) {
                    "search_history"
                } else if (enterType == 3) {
                    "search_sug"
                } else if (enterType == 4) {
                    "related_search_keywords"
                } else if (enterType == 5) {
                    "default_search_keyword"
                } else if (enterType == 9) {
                    "search_guide"
                } else if (enterType == 16) {
                    "recom_search"
                } else "normal_search"
                paramBuilder.appendParam("enter_method", eventValue)
            }
        }
        EventHelper.logEventMap("search", paramBuilder.paramMap)
    }

    override fun onPageChanged(page: Int, filterOption: FilterOption) {
        super.onPageChanged(page, filterOption)
        if (NetworkUtils2.isNetworkAvailable(activity)) {
            // Types 2 and 5 get the default-keyword cursor only while the keyword still equals
            // defaultKeyword; for example, type 5 with a typed keyword falls through to the normal
            // cursor.
            if ((this.enterType == 2 || this.enterType == 5) && TextUtils.equals(
                    this.keyword,
                    defaultKeyword
                )
            ) {
                val helper = SearchHelper
                mPresenter.setCursor(helper.getDefaultKeywordCursor())
            } else {
                val helper = SearchHelper
                mPresenter.setCursor(helper.getNormalCursor())
            }
            // The page number is passed on as the request offset.
            this.requestSearch(page)
        } else {
            // When offline, the retry runs after 100 ms only if the view is still active, and the
            // presenter is marked loading so onNetworkStateChanged knows a page is still pending.
            MainExecutor.postDelayed({
                if (isViewActive) {
                    retrySearch()
                }
            }, 100)
            mPresenter.loading = true
        }
    }

    /**
     * Shows the ad when the request is a SearchBaseModel whose data yields one; otherwise,
     * including for other request types, it shows the empty state.
     */
    override fun onLoadData() {
        if (mPresenter.request is SearchBaseModel<*, *>) {
            val model = getHelper().getSearchAd((mPresenter.request as SearchBaseModel<*, *>).data as? SearchGeneralModel)
            if (model != null) {
                showSearchAd(model)
                return
            }
        }
        showEmptyState()
    }

    open fun requestSearch(offset: Int) {
        val keyword = this.keyword
        mPresenter.startRequest(1, keyword, offset, searchSource)
    }

    override fun onNetworkStateChanged(networkState: NetworkMonitor.NetworkState) {
        super.onNetworkStateChanged(networkState)
        // Reloads page 1 only when a load was left pending, the network is now available and the
        // page is visible to the user.
        if (mPresenter.loading && NetworkMonitor.NetworkState.NetworkAvailable == networkState && isUserVisible) {
            onPageChanged(1)
        }
    }

    /**
     * Returns the cached view for this id, or else looks it up under the root view and caches it.
     * When there is no root view or no view with this id, it returns null and stores nothing, so a
     * miss is looked up again on the next call.
     */
    override fun findView(viewId: Int): View? {
        val viewCache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        var view = viewCache[viewId]
        return if (view == null) {
            val rootView = this.view ?: return null
            viewCache[viewId] = rootView.findViewById<View?>(viewId)?.also {
                view = it
            } ?: return null
            return view
        } else {
            view
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the view tree being destroyed, so the cache is emptied here
        // and a recreated view is never handed old views.
        mPresenter.detach()
        clearViewCache()
    }

    override fun clearViewCache() {
        // Does nothing if findView was never called, and the map itself is kept for reuse.
        val cache = viewCache ?: return
        cache.clear()
    }
}
