/*
 * Callable that loads one page of a mix's aweme list from MixApi and blocks on the result;
 * MixPageRequest submits it through TaskManager.
 */
package app.mix.album

import com.ss.android.ugc.aweme.mix.api.MixApi
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException

class MixListFetchTask(
    private val mMixId: String?,
    cursor: Long,
    count: Int,
    pageSize: Int,
    ascending: Boolean
) : Callable<Any?> {
    private val mCursor: Long
    private val mPageSize: Int
    private val mCount: Int
    private val mAscending: Boolean

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun call(): Any {
        // The cursor, count, page size and ascending flag are forwarded unchanged, and the literal
        // "app" goes with every request.
        return MixApi.mixRetrofitApi.getMixListAweme(
            mMixId,
            mCursor,
            mCount,
            mPageSize,
            mAscending,
            "app"
        ).get()
    }

    init {
        mCursor = cursor
        mCount = count
        mPageSize = pageSize
        mAscending = ascending
    }
}
