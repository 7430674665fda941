/*
 * Loads pages of feed items for a label through FeedListApi on a background thread, then merges
 * each result into the single feedPage on the UI thread. refresh and loadMore set loadMode and
 * pick a cursor, then call requestFeed. The continuation in requestFeed reads loadMode to decide
 * whether the new page replaces feedPage or is appended to it. getCursor, hasMore, getItems and
 * isLoadMoreEmpty read feedPage, so they return defaults until a non-empty page arrives. Most
 * methods first ask PatchProxy.proxy and return its result instead when isSupported is true.
 */
package app.feed.task

import carplay.detail.presenter.AwemeListModel
import app.feed.model.LabelInfo
import app.feed.net.FeedListApi
import app.feed.net.model.AwemeListPage
import app.player.prestart.AwemeManager
import app.util.AdUtils
import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme
import java.util.concurrent.Callable

class FeedListLoader : AwemeListModel<Aweme, LabelInfo> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Number of items requested by both refresh and loadMore.
         */
        val REQUEST_COUNT = 20
        /**
         * LOAD_MORE and REFRESH are the loadMode values that the requestFeed continuation switches
         * on; the default loadMode of 1 equals LOAD_MORE.
         */
        val LOAD_MORE = 1
        val REFRESH = 4
    }

    /**
     * Holds the merged result. It is null until a non-empty page arrives and is written by the
     * requestFeed continuation, which runs on the UI thread executor.
     */
    var feedPage: AwemeListPage? = null
    /**
     * Becomes true after a REFRESH request returns no items and is cleared by any request that
     * returns items.
     */
    var refreshing = false
    var loadMode = 1

    override fun isRefreshEmpty(): Boolean {
        return refreshing
    }

    override fun getCursor(): Long {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12802)
        if (result.isSupported) {
            return result.result as Long
        }
        val pageTmp = feedPage
        // Returns 0 before any page has been stored.
        return if (pageTmp != null) pageTmp.cursor else 0L
    }

    override fun refresh(args: LabelInfo): Task<Unit> {
        val result = PatchProxy.proxy(arrayOf(args), this, changeQuickRedirect, false, 12794)
        if (result.isSupported) {
            return result.result as Task<Unit>
        }
        var task: Task<Unit>? = null
        this.loadMode = FeedListLoader.REFRESH
        val label = args.id
        val cursor: Long
        // An empty or missing list restarts from cursor 0. Otherwise the stored cursor is sent: a
        // stored page with cursor 40 sends 40, and requestFeed appends the result.
        if (isLoadMoreEmpty()) {
            cursor = 0
        } else {
            val pageTmp = feedPage
            cursor = pageTmp?.cursor ?: 0L
        }
        task = requestFeed(label, cursor, REQUEST_COUNT, args.position)
        return task
    }

    override fun loadMore(args: LabelInfo): Task<Unit> {
        val result = PatchProxy.proxy(arrayOf(args), this, changeQuickRedirect, false, 12798)
        if (result.isSupported) {
            return result.result as Task<Unit>
        }
        var task: Task<Unit>? = null
        // loadMore always sends cursor 0, and requestFeed makes its result replace feedPage.
        this.loadMode = FeedListLoader.LOAD_MORE
        val label = args.id
        task = requestFeed(label, 0, REQUEST_COUNT, args.position)
        return task
    }

    override fun hasMore(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12800)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val pageTmp = feedPage
        // Only a hasMore of exactly 1 counts, and no page means false.
        return if (pageTmp != null && pageTmp.hasMore == 1) true else false
    }

    override fun getItems(): List<Aweme>? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12801)
        if (result.isSupported) {
            return result.result as List<Aweme>?
        }
        val pageTmp = feedPage
        return if (pageTmp != null) pageTmp.awemeList else null
    }

    override fun isLoadMoreEmpty(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12795)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val pageTmp = feedPage
        // Returns true when there is no page or no list, which makes refresh start from cursor 0.
        return if (pageTmp != null && pageTmp.awemeList != null) pageTmp.awemeList.isEmpty() else true
    }

    fun requestFeed(tabId: String, feedMaxCursor: Long, count: Int, fromPage: Int): Task<Unit> {
        val result = PatchProxy.proxy(arrayOf(tabId, feedMaxCursor, count, fromPage), this, changeQuickRedirect, false, 12796)
        if (result.isSupported) {
            return result.result as Task<Unit>
        }
        // The fetch runs on a background thread, and the continuation below runs on the UI thread
        // executor with no cancellation token.
        val task = Task.callInBackground(FeedFetchCallable(tabId, feedMaxCursor, count, fromPage))
        return task.continueWith(object : Continuation<AwemeListPage?, Unit> {
            override fun then(task: Task<AwemeListPage?>?): Unit {
                if (PatchProxy.proxy(arrayOf(task), this, changeQuickRedirect, false, 12793).isSupported) {
                    return
                }
                if (task != null && task.isFaulted) {
                    // Rethrowing faults the returned Task with the fetch error, so callers see the
                    // failure and feedPage stays unchanged.
                    throw task.error
                }
                val page = task?.result
                // A second PatchProxy check, made on the loader, can skip the whole merge below.
                if (PatchProxy.proxy(arrayOf(page), this@FeedListLoader, changeQuickRedirect, false, 12797).isSupported) {
                    return
                }
                // A null page or an empty list counts as failure. hasMore on the existing page
                // drops to 0, so hasMore() turns false, and refreshing becomes true only for a
                // REFRESH request.
                if (page == null || AdUtils.isEmpty(page.awemeList)) {
                    // failure,更新hasmore
                    feedPage?.hasMore = 0
                    refreshing = loadMode == FeedListLoader.REFRESH
                } else {
                    // load success,修改feedPage
                    refreshing = false
                    // The list is changed in place: each item is replaced by what
                    // AwemeManager.cacheAweme returns for it, so later readers see those
                    // instances.
                    val feeds = page.awemeList as MutableList<Aweme>
                    for (i in 0 until feeds.size) {
                        feeds[i] = AwemeManager.getInstance().cacheAweme(feeds[i])
                    }
                    // loadMode is read when the result arrives, so it reflects the latest refresh
                    // or loadMore call, which may not be the call that started this request.
                    when (loadMode) {
                        LOAD_MORE -> feedPage = page
                        REFRESH -> {
                            // If no page was loaded before, the fetched page becomes feedPage.
                            if (feedPage == null) {
                                feedPage = page
                            } else {
                                // Appends the new items and takes the new cursor. hasMore is
                                // combined with a bitwise AND, so 1 and 1 gives 1, 1 and 0 gives
                                // 0, and once 0 it stays 0.
                                feedPage?.awemeList?.addAll(page.awemeList)
                                feedPage?.let {
                                    it.cursor = page.cursor
                                    it.hasMore = page.hasMore and it.hasMore
                                }
                            }
                        }
                    }
                }
            }
        }, Task.UI_THREAD_EXECUTOR, null)
    }

    /**
     * Fetches one page on the calling thread; requestFeed treats a null return as an empty result.
     */
    class FeedFetchCallable(private val id: String, private val cursor: Long, private val count: Int, private val position: Int) : Callable<AwemeListPage?> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun call(): AwemeListPage? {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12792)
            if (result.isSupported)
                return result.result as AwemeListPage?
            return FeedListApi.fetchFeedList(id, cursor, count, position)
        }
    }
}
