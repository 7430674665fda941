/*
 * Callable that fetches one album feed page through TeenMixApi's Retrofit API and blocks on get(),
 * so call returns the response or throws.
 */
package app.mix.album

import com.ss.android.ugc.aweme.mix.api.TeenMixApi
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException

class AlbumFeedTask(
    albumId: String?,
    cursor: Int?,
    count: Int,
    pageSize: Int
) : Callable<Any?> {
    private val mAlbumId: String?
    private val mCount: Int
    private val mPageSize: Int
    private val mCursor: Int?

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun call(): Any {
        // Arguments go in the order album id, cursor, count, page size; a failed or interrupted
        // get surfaces as the declared exceptions.
        return TeenMixApi.teenMixRetrofitApi.fetchAlbumFeed(
            mAlbumId,
            mCursor,
            mCount,
            mPageSize
        ).get()
    }

    init {
        mAlbumId = albumId
        mCursor = cursor
        mCount = count
        mPageSize = pageSize
    }
}
