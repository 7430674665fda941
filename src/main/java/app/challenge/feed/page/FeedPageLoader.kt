/*
 * Pages a challenge's video feed for AwemeListModel. refresh and loadMore set loadMode and call
 * loadPage, which fetches a page in the background with FeedPageFetchTask and then merges it into
 * feedData through handleData on the UI thread. feedData is the shared state read by getCursor,
 * hasMore(), getItems and isLoadMoreEmpty, so these reflect a page only after the returned Task
 * completes. Each method first asks PatchProxy with changeQuickRedirect and returns its result
 * instead when isSupported is true.
 */
package app.challenge.feed.page

import app.feed.model.LabelInfo
import app.feed.response.ChallengeFeedResponse
import app.player.prestart.AwemeManager
import common.util.AdUtils
import bolts.Continuation
import bolts.Task
import carplay.detail.presenter.AwemeListModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme

class FeedPageLoader : AwemeListModel<Aweme, LabelInfo> {
    /**
     * Set only when a page arrives empty or null: true if that page was requested in append mode
     * (loadMode 4), false otherwise.
     */
    @JvmField
    var hasMore = false
    /**
     * Copied from loadPage's type before each request; handleData adds it into the key passed to
     * putRequestInfo.
     */
    @JvmField
    var requestSeed = 0
    @JvmField
    var feedData: ChallengeFeedResponse? = null
    // 1: the loaded page replaces feedData, 4: the loaded page is appended to feedData
    @JvmField
    var loadMode = 1

    override fun isRefreshEmpty(): Boolean {
        return hasMore
    }

    override fun getCursor(): Long {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            12295
        )
        return if (result.isSupported) {
            result.result as Long
        } else feedData?.cursor ?: 0L
    }

    /**
     * Appends the next page of 20, continuing from feedData's cursor, but restarts at cursor 0
     * while no items are stored, e.g. when feedData is null or its list is empty.
     */
    override fun refresh(param: LabelInfo): Task<Unit> {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(param),
            this,
            changeQuickRedirect,
            false,
            12287
        )
        return if (result.isSupported) {
            result.result as Task<Unit>
        } else {
            loadMode = 4
            loadPage(
                param.id,
                if (isLoadMoreEmpty()) 0L else feedData?.cursor ?: 0L,
                20,
                param.position,
                param.enabled
            )
        }
    }

    /**
     * Reloads from cursor 0 with 20 items; in mode 1 a non-empty page replaces feedData, while an
     * empty one leaves the old data in place.
     */
    override fun loadMore(param: LabelInfo): Task<Unit> {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(param),
            this,
            changeQuickRedirect,
            false,
            12290
        )
        if (result.isSupported) {
            return result.result as Task<Unit>
        }
        loadMode = 1
        return loadPage(param.id, 0L, 20, param.position, param.enabled)
    }

    override fun hasMore(): Boolean {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            12292
        )
        // The server flag is an Int: only 1 means more pages, and no stored page means false.
        return if (result.isSupported) {
            result.result as Boolean
        } else feedData != null && feedData!!.hasMore == 1
    }

    override fun getItems(): List<Aweme>? {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            12293
        )
        return if (result.isSupported) {
            result.result as List<Aweme>?
        } else feedData?.items
    }

    override fun isLoadMoreEmpty(): Boolean {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            12289
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            // True when feedData is null, its items are null, or the list is empty.
            feedData?.items?.isEmpty() ?: true
        }
    }

    fun loadPage(
        challengeId: String,
        cursor: Long,
        count: Int,
        type: Int,
        flush: Boolean
    ): Task<Unit> {
        val result = PatchProxy.proxy(
            arrayOf(
                challengeId,
                java.lang.Long.valueOf(cursor),
                java.lang.Integer.valueOf(count),
                java.lang.Integer.valueOf(type),
                java.lang.Byte.valueOf(if (flush) 1.toByte() else 0.toByte())
            ),
            this,
            changeQuickRedirect,
            false,
            12288
        )
        if (result.isSupported) {
            return result.result as Task<Unit>
        }
        // Recorded before the fetch starts so handleData uses this request's value; the fetch runs
        // on a background thread and its outcome is handled on the UI thread.
        requestSeed = type
        return Task.callInBackground(
            FeedPageFetchTask(
                challengeId,
                cursor,
                count,
                type,
                flush
            )
        ).continueWith(
            Continuation<ChallengeFeedResponse?, Unit> {
                // Rethrowing keeps the returned Task faulted, so callers see the fetch error
                // instead of an unchanged feed.
                if (it.isFaulted) {
                    throw it.error
                }
                val data = it.result
                FeedPageLoader.handleData(this, data)
            }, Task.UI_THREAD_EXECUTOR, null
        )
    }

    companion object {
        /**
         * Runs on the UI thread after each successful fetch. It is checked against PatchProxy
         * twice, first as a static call and then against the loader, and either hit skips all
         * merging.
         */
        private fun handleData(
            loader: FeedPageLoader,
            data: ChallengeFeedResponse?
        ) {
            if (PatchProxy.proxy(
                    arrayOf(loader, data),
                    null,
                    changeQuickRedirect,
                    true,
                    12291
                ).isSupported
            ) {
                return
            }
            if (PatchProxy.proxy(
                    arrayOf<Any?>(data),
                    loader,
                    changeQuickRedirect,
                    false,
                    12294
                ).isSupported
            ) {
                return
            }
            if (data != null && !AdUtils.isEmpty(
                    data.items
                )
            ) {
                // Each item is replaced in place by the instance AwemeManager caches, and its
                // index in the page is recorded with the response's requestId.
                for ((index, aweme) in data.items.withIndex()) {
                    val processedAweme =
                        AwemeManager.getInstance().cacheAweme(aweme)
                    AwemeManager.getInstance()
                        .putRequestInfo(processedAweme.aid + (loader.requestSeed + 3000), data.requestId, index)
                    data.items[index] = processedAweme
                }
                when (loader.loadMode) {
                    4 -> {
                        // If nothing was loaded before, feedData is null and the page is stored
                        // as it is.
                        if (loader.feedData == null) loader.feedData = data
                        else loader.feedData?.items?.addAll(data.items)
                        loader.feedData?.let {
                            it.cursor = data.cursor
                            // Bitwise and of the 0/1 flags: if either the stored data or the new
                            // page says 0, the merged value is 0, e.g. 1 and 0 gives 0.
                            it.hasMore = it.hasMore and data.hasMore
                        }
                    }
                    1 -> loader.feedData = data
                }
            } else {
                // An empty or null page never replaces feedData; it only clears the stored flag,
                // so hasMore() turns false.
                loader.feedData?.hasMore = 0
                loader.hasMore =
                    loader.loadMode == 4
            }
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
