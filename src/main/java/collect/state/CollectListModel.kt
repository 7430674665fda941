/*
 * Loads a collected-item list page by page: loadCollections submits a CollectListFetcher to
 * TaskManager, and handleResult expects that fetcher's MutableAwemeCollectionResponse, filters and
 * caches its items and stores them in mData. refreshParams asks for 20 items from cursor 0, while
 * initParams asks for 10 from the stored cursor, so mData must be set before initParams runs.
 */
package collect.state

import app.analytics.event2.t.PresenterView
import app.collect2.CollectRetrofitApis
import app.collect2.MutableAwemeCollectionResponse
import app.player.prestart.AwemeManager
import app.profile.follow.AwemeModel
import app.teen.mode.TeenModePrefs
import app.view.anim.AwemeFilter
import app.image.fresco.loader.TaskManager
import com.ss.android.ugc.aweme.feed.model.Aweme
import java.util.concurrent.Callable

class CollectListModel : PresenterView() {
    fun loadCollections(cursor: Long, count: Int) {
        TaskManager.getInstance().submit(handler, CollectListFetcher(cursor, count), 0)
    }
    override fun handleResult(result: Any?) {
        val response = result as MutableAwemeCollectionResponse
        val list = response.awemeList
        // A null or empty page sets hasMore to 0 on the stored data so paging stops; the empty
        // response is kept only when nothing is stored yet.
        isEmpty = list == null || list.isEmpty()
        if (isEmpty) {
            if (mData != null) {
                (mData as MutableAwemeCollectionResponse).hasMore = 0
            } else {
                mData = response
            }
            return
        }

        val logId = response.requestId ?: ""
        list?.forEach { it.requestId = logId }

        // 过滤 & 缓存
        val newList = list?.filter { !it.status.isDelete && AwemeFilter.isEffectiveType(it) }?.toMutableList()
        newList?.forEachIndexed { index, aweme ->
            newList[index] = AwemeManager.getInstance().cacheAweme(aweme)
        }
        response.awemeList = newList

        // With tabType 1 the page replaces mData; with 4, whatever removeRepeat returns is
        // appended to the stored list, and the cursor and hasMore are taken from the page, so
        // mData must already be set; other values leave mData unchanged.
        when (tabType) {
            1 -> mData = response
            4 -> {
                val mCollectResponse = mData as MutableAwemeCollectionResponse
                mCollectResponse.awemeList?.addAll(AwemeModel.removeRepeat(response.awemeList, mCollectResponse.awemeList))
                mCollectResponse.cursor = response.cursor
                mCollectResponse.hasMore = response.hasMore
            }
        }
    }

    override fun getList(): MutableList<Aweme>? = (mData as MutableAwemeCollectionResponse?)?.awemeList

    override fun hasMore(): Boolean {
        // Only a stored hasMore of exactly 1 means more pages; null data gives false.
        return (mData as MutableAwemeCollectionResponse?)?.hasMore == 1
    }

    override fun initParams(vararg params: Any) {
        loadCollections((mData as MutableAwemeCollectionResponse).cursor, 10)
    }

    override fun refreshParams(vararg params: Any?) {
        loadCollections(0L, 20)
    }

    fun setList(list: MutableList<Aweme>?) {
        if (mData == null) {
            // With no data yet, an empty response at cursor 0 with hasMore 0 is created first.
            mData = MutableAwemeCollectionResponse(null, 0L, 0, "")
        }
        (mData as MutableAwemeCollectionResponse).awemeList = list
    }

    override fun checkArgs(vararg params: Any): Boolean = true

    /**
     * Picks the teen or normal API from TeenModePrefs, blocks on get(), and copies the result into
     * a mutable response whose request id is logPb.imprId.
     */
    class CollectListFetcher(
        private val cursor: Long,
        private val count: Int
    ) : Callable<Any> {
        override fun call(): Any {
            val rawResult = (if (TeenModePrefs.isTeenModeOn())
                CollectRetrofitApis.getTeenCollectApi().pullCollectionList(cursor, count, 1)
            else CollectRetrofitApis.getNormalCollectApi().pullCollectionList(cursor, count))
                .get()
            return MutableAwemeCollectionResponse(
                rawResult.awemeList?.toMutableList(),
                rawResult.cursor,
                rawResult.hasMore,
                rawResult.logPb?.imprId
            )
        }
    }
}
