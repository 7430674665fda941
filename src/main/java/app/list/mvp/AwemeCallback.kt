package app.list.mvp

/**
 * The list screen as its presenter tells it of each request's outcome: a refresh (the first page)
 * and a load of the next page, with their failures and empty results.
 */
interface AwemeCallback<T> {
    fun onRefreshSuccess(feeds: List<T>, hasMore: Boolean)

    fun onRefreshFailed(e: Exception?)

    /** The next page arrived. */
    fun onDataLoaded(feeds: List<T>, hasMore: Boolean)

    /** A refresh found nothing. */
    fun onDataEmpty()

    /** A refresh started while nothing is shown. */
    fun onListEmpty()

    fun onLoadMoreSuccess(feeds: List<T>?, hasMore: Boolean)

    fun onLoadMoreFailed(e: Exception?)

    /** The last page has arrived. */
    fun onLoadMoreEnd()

    /** A load of the next page was not started. */
    fun onLoadMoreCancelled()

    fun onLoadMore()

    fun onError(e: Exception?)
}
