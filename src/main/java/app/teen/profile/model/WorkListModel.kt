/*
 * Loads a user's posted videos for the teen profile page by page and keeps them merged in one
 * UserAuthorPostResponse held in data. refresh and loadMore take the user id from input[1] and
 * submit a WorkListCallable to TaskManager with handler; the callable blocks on
 * TeenProfileApi.getWorkList. handleResult caches each returned item and then replaces or extends
 * data according to requestType. hasMore reads the paging flag from the held response.
 */
package app.teen.profile.model

import app.analytics.event2.presenter.PresenterView
import app.image.fresco.loader.TaskManager
import app.player.prestart.AwemeManager
import app.profile.follow.AwemeListPresenter
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.teen.profile.api.TeenProfileApi
import com.ss.android.ugc.aweme.teen.profile.api.model.UserAuthorPostResponse
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException

/**
 * 视频model
 */
class WorkListModel : PresenterView<Aweme, Any>() {

    override fun checkParams(vararg input: Any): Boolean {
        // input[0] is never read; the user id is input[1], so two entries are needed.
        return input.size >= 2
    }

    override fun refresh(vararg input: Any) {
        // A refresh starts at cursor 0 with a page of 20.
        requestWorkList(input[1] as String, 0, 20)
    }

    override fun getItems2(): List<Aweme?>? {
        return if (data != null) (data as UserAuthorPostResponse).items else null
    }

    override fun handleResult(data: Any?) {
        val response = data as UserAuthorPostResponse
        empty = response.items == null || response.items!!.isEmpty()
        if (empty) {
            // An empty page clears hasMore on held data, or becomes data if nothing is held yet.
            if (this.data != null) {
                (this.data as UserAuthorPostResponse).hasMore = 0
            } else {
                this.data = response
            }
        } else {
            for (i in 0 until (response.items?.size ?: 0)) {
                // Each item is passed to AwemeManager's cache, and the list keeps the objects
                // parsed from the server.
                AwemeManager.getInstance().cacheAweme(response.items?.get(i))
            }
            when (requestType) {
                // For requestType 4 the subtractAwemes result is appended to the held items, and
                // cursor and hasMore are taken from the new page. The cast throws if data is null.
                4 -> {
                    val UserAuthorPostResponse = this.data as UserAuthorPostResponse
                    if (UserAuthorPostResponse.items != null) {
                        UserAuthorPostResponse.items!!.addAll(
                                AwemeListPresenter.subtractAwemes(
                                        response.items!!, UserAuthorPostResponse.items!!)
                        )
                    }
                    UserAuthorPostResponse.cursor = response.cursor
                    UserAuthorPostResponse.hasMore = response.hasMore
                }
                // For requestType 1 the new page replaces data; other values leave data unchanged.
                1 -> this.data = response
                else -> {
                }
            }
            response.setAwemeListRequestId()
        }
    }

    override fun hasMore(): Boolean {
        return data != null && (data as UserAuthorPostResponse).hasMore == 1
    }

    override fun loadMore(vararg input: Any) {
        // Continues from the held cursor with pages of 10. This needs data to be set already.
        requestWorkList(input[1] as String, (data as UserAuthorPostResponse).cursor, 10)
    }

    fun requestWorkList(userId: String, cursor: Long, count: Int) {
        TaskManager.getInstance().submit(handler, WorkListCallable(userId, cursor, count), 0)
    }

    private class WorkListCallable constructor(private val userId: String, private val cursor: Long, private val count: Int) : Callable<Any> {
        @Throws(InterruptedException::class, ExecutionException::class)
        override fun call(): Any? {
            // Blocks on get() until the request completes and returns the response as the task
            // result.
            return TeenProfileApi.create().getWorkList(userId, cursor, count).get()
        }
    }
}
