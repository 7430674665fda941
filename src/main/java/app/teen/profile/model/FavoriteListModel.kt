/*
 * Loads a user's liked videos for the teen profile page by page and keeps the merged result as one
 * TeenFavoriteListResponse in data. refresh and loadMore read the two user ids from input[1] and
 * input[2] and submit a FavoriteListCallable to TaskManager with handler; the callable blocks on
 * TeenProfileApi.getFavoriteList. handleResult then swaps each item for its cached instance and
 * either replaces or extends data according to requestType. It also copies the invalid-item
 * counters and text into fields, so the next request sends the counts back.
 */
package app.teen.profile.model

import app.analytics.event2.presenter.PresenterView
import app.image.fresco.loader.TaskManager
import app.player.prestart.AwemeManager
import app.profile.follow.AwemeListPresenter
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.teen.profile.api.TeenProfileApi
import com.ss.android.ugc.aweme.teen.profile.api.model.TeenFavoriteListResponse
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException

/**
 * 喜欢model
 */
class FavoriteListModel : PresenterView<Aweme, Any>() {

    /**
     * These values come from the latest response and are passed back on every refresh and
     * loadMore, so they carry server state from one page to the next.
     */
    var invalidItemCount = 0
    var hidingInvalidItem = 0
    var invalidItemText = ""

    override fun checkParams(vararg input: Any): Boolean {
        // input[0] is never read; the ids sit at indices 1 and 2, so three entries are required.
        return input.size >= 3
    }

    override fun refresh(vararg input: Any) {
        // A refresh always starts at cursor 0 with a page of 20.
        requestFavoriteList(
                input[1] as String, input[2] as String, 0, 20, invalidItemCount, hidingInvalidItem)
    }

    override fun getItems2(): List<Aweme?>? {
        return if (data != null) (data as TeenFavoriteListResponse).items else null
    }

    override fun handleResult(data: Any?) {
        val response = data as TeenFavoriteListResponse
        empty = response.items == null || response.items!!.isEmpty()
        if (empty) {
            // When data is already held, an empty page only sets hasMore to 0, which makes
            // hasMore() return false. When nothing is held, the empty response itself becomes
            // data.
            if (this.data != null) {
                (this.data as TeenFavoriteListResponse).hasMore = 0
            } else {
                this.data = response
            }
            invalidItemCount = response.invalidItemCount
            hidingInvalidItem = response.hidingInvalidItem
            invalidItemText = response.invalidItemText ?: ""
        } else {
            // Walk backwards, replacing each item with its cached instance
            for (i in (response.items?.size ?: 0) - 1 downTo 0) {
                // The list ends up holding the instance that cacheAweme returns rather than the
                // one parsed from the server.
                val aweme = AwemeManager.getInstance().cacheAweme(response.items?.get(i))
                response.items?.set(i, aweme)
            }
            when (requestType) {
                // For requestType 4 the new page is merged into the held response: its items gain
                // what subtractAwemes returns for the new items against them, and cursor, paging
                // flag and invalid-item data are taken from the new page. The cast throws if data
                // is null.
                4 -> {
                    val target = this.data as TeenFavoriteListResponse
                    val rawAwemeList = target.items
                    if (rawAwemeList != null) {
                        rawAwemeList.addAll(
                                AwemeListPresenter.subtractAwemes(response.items, target.items))
                    }
                    target.maxCursor = response.maxCursor
                    target.hasMore = response.hasMore
                    target.invalidItemCount = response.invalidItemCount
                    target.hidingInvalidItem = response.hidingInvalidItem
                    target.invalidItemText = response.invalidItemText
                }
                // For requestType 1 the new response replaces data outright; any other value
                // leaves data unchanged.
                1 -> this.data = response
                else -> {
                }
            }
            response.setAwemeListRequestId()

            invalidItemCount = response.invalidItemCount
            hidingInvalidItem = response.hidingInvalidItem
            invalidItemText = response.invalidItemText ?: ""

        }
    }

    fun setItems(items: List<Aweme?>?) {
        // A blank response is created first, so setItems works before any request has returned.
        if (data == null) {
            data = TeenFavoriteListResponse()
        }
        (data as TeenFavoriteListResponse).items = items as MutableList<Aweme>?
    }

    override fun hasMore(): Boolean {
        // Only a value of exactly 1 counts as more; 0, any other value or missing data ends
        // paging.
        return data != null && (data as TeenFavoriteListResponse).hasMore == 1
    }

    override fun loadMore(vararg input: Any) {
        // Continues from the held maxCursor with pages of 10. data must already be set, or the
        // cast throws.
        requestFavoriteList(
                input[1] as String, input[2] as String, (data as TeenFavoriteListResponse).maxCursor, 10,
                invalidItemCount, hidingInvalidItem)
    }

    fun requestFavoriteList(userId: String, secUserId: String, cursor: Long, count: Int,
                            invalidItemCount: Int, hidingInvalidItem: Int) {
        TaskManager.getInstance().submit(handler,
                FavoriteListCallable(cursor, userId, secUserId, count, invalidItemCount, hidingInvalidItem), 0)
    }

    private class FavoriteListCallable constructor(private val cursor: Long, private val userId: String,
                                                   private val secUserId: String, private val count: Int,
                                                   private val invalidItemCount: Int, private val hidingInvalidItem: Int) : Callable<Any> {
        @Throws(InterruptedException::class, ExecutionException::class)
        override fun call(): Any? {
            // Blocks on get() until the API call completes and returns the raw response as the
            // task result.
            return TeenProfileApi.create().getFavoriteList(cursor, userId, secUserId, count, invalidItemCount, hidingInvalidItem).get()
        }
    }
}
