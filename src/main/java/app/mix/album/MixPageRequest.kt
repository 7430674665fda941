/*
 * Pages through a mix's aweme list. MixRequest.sendRequest maps type 1, 2 or 4 to refresh,
 * loadPrevious or loadMore, and each of these submits a MixListFetchTask with count 15. handleData
 * then merges the answer. Paging needs mData, so refresh must run first.
 */
package app.mix.album

import app.image.fresco.loader.TaskManager
import app.player.prestart.AwemeManager
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.mix.dataclass.MixList
import common.util.AdUtils
import kotlin.math.min

class MixPageRequest : MixRequest<MixList>() {
    override fun handleData(obj: Any) {
        val mixList = obj as MixList
        isNewDataEmpty = AdUtils.isEmpty(mixList.awemeList)
        // An empty page clears hasMore on the stored data and returns before anything is merged.
        if (isNewDataEmpty) {
            (mData as MixList?)?.setHasMore(0)
            return
        }
        // Each entry is swapped for the object that AwemeManager.cacheAweme returns.
        for (i in mixList.awemeList.indices) {
            val itemAweme =
                AwemeManager.getInstance().cacheAweme(mixList.awemeList[i])
            mixList.awemeList[i] = itemAweme
        }
        // Type 1 replaces mData. Type 2 puts the new page before the old items. Type 4 appends the
        // page and takes its hasMore.
        when (requestType) {
            1 -> {
                mData = mixList
                mixList.setHasMore(mixList.hasMore)
            }
            2 -> {
                mixList.awemeList.addAll(getAwemeList().orEmpty())
                (mData as MixList).awemeList = mixList.awemeList
            }
            4 -> {
                (mData as MixList).awemeList.addAll(mixList.awemeList)
                (mData as MixList).setHasMore(mixList.hasMore)
            }
            else -> {}
        }
        // minCursor only moves down from a nonzero value: stored 20 and a page with 12 gives 12,
        // while a stored 0 stays 0.
        if ((mData as MixList).minCursor != 0L) {
            (mData as MixList).minCursor =
                min((mData as MixList).minCursor, mixList.minCursor)
        }
        // Positions are renumbered 0 to n-1 after every merge, so a prepended page shifts each
        // older item's awemePosition.
        for (index in (mData as MixList).awemeList.indices) {
            (mData as MixList).awemeList[index].awemePosition = index
        }
    }

    override fun getAwemeList(): List<Aweme?>? {
        return (mData as MixList?)?.awemeList
    }

    override fun hasMore(): Boolean {
        return (mData as MixList?)?.isHasMore == true
    }

    override fun checkParams(vararg params: Any?): Boolean {
        // params[0] is the type and params[1] the mix id; refresh also needs the cursor at index 2
        // and ascending at index 3.
        return params.size in 3..4
    }

    override fun loadPrevious(vararg params: Any?) {
        if (mData == null) {
            return
        }
        // Reads ascending from params[2] and pages from the stored minCursor with page size 1.
        submitRequest(
            this,
            params[1] as String,
            (mData as MixList).minCursor,
            ascending = params[2] as Boolean,
            pageSize = 1
        )
    }

    override fun loadMore(vararg params: Any?) {
        if (mData == null) {
            return
        }
        // Starts one past the stored max, so maxCursor 30 requests from 31.
        submitRequest(
            this,
            params[1] as String,
            (mData as MixList).maxCursor + 1,
            ascending = params[2] as Boolean,
            pageSize = 2
        )
    }

    override fun refresh(vararg params: Any?) {
        // Refresh needs four params; with three, no request is sent.
        if (params.size < 4) {
            return
        }
        submitRequest(
            this,
            params[1] as String,
            params[2] as Long,
            ascending = params[3] as Boolean,
            pageSize = 2
        )
    }

    companion object {
        fun submitRequest(
            request: MixPageRequest,
            mixId: String?,
            cursor: Long,
            pageSize: Int,
            ascending: Boolean
        ) {
            // Fills in a count of 15.
            submitRequest(request, mixId, cursor, 15, pageSize, ascending)
        }

        fun submitRequest(
            request: MixPageRequest,
            mixId: String?,
            cursor: Long,
            count: Int,
            pageSize: Int,
            ascending: Boolean
        ) {
            // The fetch result is delivered through the request's handler.
            TaskManager.getInstance().submit(
                request.handler,
                MixListFetchTask(mixId, cursor, count, pageSize, ascending),
                0
            )
        }
    }
}
