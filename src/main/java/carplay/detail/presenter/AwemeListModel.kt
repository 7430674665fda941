package carplay.detail.presenter

import bolts.Task

/**
 * Paged data source; items holds every loaded entry and the empty flags describe the last request.
 */
interface AwemeListModel<T, K> {

    fun refresh(data: K): Task<Unit>

    fun hasMore(): Boolean

    fun getCursor(): Long

    val items: List<T>?

    fun loadMore(data: K): Task<Unit>

    val isRefreshEmpty: Boolean

    val isLoadMoreEmpty: Boolean
}
