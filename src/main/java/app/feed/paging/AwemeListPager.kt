/*
 * Pages through the feed items for a label's id, twenty per request, and keeps the merged server
 * response in page. refresh and loadMore set loadMode and call requestAwemes. requestAwemes
 * fetches a StickerFeedResponse on a background thread through AwemeQueryCallable and passes it to
 * loadAwemes on the UI thread. loadAwemes replaces each item with its AwemeManager cached
 * instance, then either replaces page or appends to it, depending on loadMode. The getters read
 * only page and reachedEnd, so they reflect the last completed request. Each method first lets
 * PatchProxy supply a result and skips its own body when that result is supported.
 */
package app.feed.paging

import app.feed.model.LabelInfo
import app.player.prestart.AwemeManager
import app.sticker.list.StickerFeedResponse
import app.util.AdUtils
import bolts.Task
import carplay.detail.presenter.AwemeListModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.sticker.api.StickerPropApi
import com.ss.android.ugc.aweme.feed.model.Aweme
import java.util.concurrent.Callable

class AwemeListPager : AwemeListModel<Aweme, LabelInfo> {
    /**
     * Null until the first non-empty response arrives in refresh mode; a load-more before that
     * stores nothing.
     */
    var page: StickerFeedResponse? = null
    /**
     * Set true only when a load-more returns no items; any non-empty response clears it.
     */
    private var reachedEnd = false

    /**
     * 1 : refresh
     * 4 : load more
     */
    private var loadMode = 1

    /**
     * Returns reachedEnd, so this turns true after an empty load-more, not after an empty refresh.
     */
    override fun isRefreshEmpty(): Boolean {
        return reachedEnd
    }

    override fun getCursor(): Long {
        val patch = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 13626)
        if (patch.isSupported) {
            return patch.result as Long
        }
        return page?.cursor ?: 0L
    }

    override fun loadMore(param: LabelInfo): Task<Unit> {
        val patch = PatchProxy.proxy(arrayOf<Any>(param), this, changeQuickRedirect, false, 13619)
        if (patch.isSupported) {
            return patch.result as Task<Unit>
        }
        loadMode = 4
        val stickerName = param.id
        // Continues from the stored cursor, but falls back to 0 when page is null or its list is
        // empty; for example, cursor 40 with items requests 20 items starting at 40.
        return requestAwemes(stickerName, if (isLoadMoreEmpty()) 0L else page?.cursor ?: 0L, 20)
    }

    override fun refresh(param: LabelInfo): Task<Unit> {
        val patch = PatchProxy.proxy(arrayOf<Any>(param), this, changeQuickRedirect, false, 13623)
        if (patch.isSupported) {
            return patch.result as Task<Unit>
        }
        loadMode = 1
        val stickerName = param.id
        return requestAwemes(stickerName, 0, 20)
    }

    override fun hasMore(): Boolean {
        val patch = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 13624)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // True only when a page exists and its hasMore flag is exactly 1.
        return page != null && page?.hasMore == 1
    }

    override fun getItems(): List<Aweme?>? {
        val patch = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 13625)
        if (patch.isSupported) {
            return patch.result as List<Aweme?>?
        }
        return page?.awemeList
    }

    override fun isLoadMoreEmpty(): Boolean {
        val patch = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 13620)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        return page?.awemeList?.isEmpty() ?: true
    }

    private fun requestAwemes(stickerName: String, cursor: Long, count: Int): Task<Unit> {
        val patch = PatchProxy.proxy(arrayOf<Any>(stickerName, cursor, count), this, changeQuickRedirect, false, 13622)
        if (patch.isSupported) {
            return patch.result as Task<Unit>
        }
        // The continuation runs on the UI thread, so page is only changed there. A faulted fetch
        // rethrows its error, so the returned Task is faulted too. A null result goes to
        // loadAwemes and is handled like an empty response.
        return Task.callInBackground(AwemeQueryCallable(stickerName, cursor, count)).continueWith({ task: Task<StickerFeedResponse>? ->
            if (task != null && task.isFaulted) {
                throw task.error
            }
            loadAwemes(task?.result)
        }, Task.UI_THREAD_EXECUTOR, null)
    }

    private fun loadAwemes(data: StickerFeedResponse?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 13621).isSupported) {
            return
        }
        if (data != null && !AdUtils.isEmpty(data.awemeList)) {
            for (i in data.awemeList.indices) {
                val aweme = data.awemeList[i]
                // Uses the cached instance but keeps isTop from the response item. It also records
                // the response rid and the item's position i under a key built from aid plus a
                // fixed suffix.
                val cachedAweme = AwemeManager.getInstance().cacheAweme(aweme)
                cachedAweme.isTop = data.awemeList[i].isTop
                AwemeManager.getInstance().putRequestInfo(cachedAweme.aid + "" + "3000", data.rid, i)
                data.awemeList[i] = cachedAweme
            }
            reachedEnd = false
            when (loadMode) {
                // A refresh replaces the whole page, including its cursor and hasMore.
                REFRESH -> page = data
                LOAD_MORE -> {
                    val localList = page?.awemeList
                    if (localList != null) {
                        localList.addAll(data.awemeList)
                    }
                    page?.cursor = data.cursor
                    // Stays 1 only if both the new response and the stored page report 1; for
                    // example, 1 and 0 give 0.
                    page?.hasMore = data.hasMore and (page?.hasMore ?: 0)
                }
                else -> {
                }
            }
        } else {
            // An empty or null response leaves the stored items as they are but stops further
            // paging.
            page?.hasMore = 0
            reachedEnd = loadMode == LOAD_MORE
        }
    }

    class AwemeQueryCallable(private val id: String, private val cursor: Long, private val count: Int) : Callable<StickerFeedResponse> {
        override fun call(): StickerFeedResponse? {
            val patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 13616)
            if (patch.isSupported) {
                return patch.result as StickerFeedResponse?
            }
            return StickerPropApi.api.queryStickerAwemeList(id, cursor, count).get()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * refresh the page
         */
        private const val REFRESH = 1

        /**
         * load the next page
         */
        private const val LOAD_MORE = 4
    }
}
