/*
 * Pages through hot words one at a time, where a page number is a hot word position. Each fetch
 * runs HotSpotFetchTask on TaskManager, and the result comes back through handleResult. Within one
 * word, loading follows the response cursor while hasMore is set, then page advances to the next
 * cached position. Fetched videos accumulate in a combined holder that getList returns.
 */
package app.hotspot

import app.analytics.event2.t.PresenterView
import app.image.fresco.loader.TaskManager
import app.profile.follow.AwemeListPresenter
import app.view.anim.AwemeFilter
import com.ss.android.ugc.aweme.feed.model.Aweme
import java.util.concurrent.atomic.AtomicBoolean

class HotSpotListLoader(private var page: Int) : PresenterView() {

    /**
     * Snapshot of the cached words keyed by position, taken under the cache's lock at
     * construction; later cache changes are not seen.
     */
    private val wordMap: Map<Int, HotSpotWord> = synchronized(HotSpotListCache.items) {
        HotSpotListCache.items.associateBy { it.position }
    }

    private val repository = HotSpotRepository(HotSpotRemoteDataSource)

    private val awemes = CombinedHotSpotAwemeHolder()

    private val loading = AtomicBoolean(false)

    private fun loadPage(cursor: Int, count: Int = 5) {
        // A page with no word sends an empty HotSpotWord.
        TaskManager.getInstance().submit(handler, HotSpotFetchTask(this, wordMap[page]?.copy() ?: HotSpotWord(), cursor, count), 0)
    }

    fun hasMoreData(): Boolean = data != null && (data as MutableHotSpotVideoResponse).hasMore != 0

    fun hasPage(page: Int): Boolean = wordMap.containsKey(page)

    override fun handleResult(result: Any?) {
        result as MutableHotSpotVideoResponse
        val requestId = result.requestId ?: ""
        val filtered = AwemeFilter.filterAwemes(result.awemeList, requestId)

        when (loadType) {
            1 -> {
                this.data = result.copy(awemeList = filtered)
            }
            4 -> {
                (data as MutableHotSpotVideoResponse).awemeList?.apply {
                    addAll(AwemeListPresenter.subtractAwemes(filtered, this))
                }
                (data as MutableHotSpotVideoResponse).cursor = result.cursor
                (data as MutableHotSpotVideoResponse).hasMore = result.hasMore
            }
        }
        filtered?.also { awemes.awemeList?.addAll(it) }
    }

    override fun getList(): List<Aweme>? = awemes.awemeList

    override fun hasMorePages(): Boolean = hasMoreData() || hasPage(page + 1)
    override fun refreshParams(vararg ext: Any?) {
        loadPage(0)
    }

    override fun initParams(vararg ext: Any?) {
        if (hasMoreData()) {
            loadPage((data as MutableHotSpotVideoResponse).cursor)
        } else if (hasPage(++page)) {
            loadPage(0)
        }
    }

    override fun checkArgs(vararg ext: Any?): Boolean = true
}
