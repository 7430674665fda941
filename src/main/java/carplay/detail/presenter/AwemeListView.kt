/*
 * Callbacks the presenter calls to show loading, empty, data and error states, both for refreshing
 * an Aweme list and for loading more items.
 */
package carplay.detail.presenter

import app.mvp.BaseMvpView
import com.ss.android.ugc.aweme.feed.model.Aweme

interface AwemeListView : BaseMvpView {
    fun showLoadMoreError(e: Exception)

    fun showRefreshLoading()

    fun showRefreshError(e: Exception)

    fun showRefreshData(items: List<Aweme>, canLoadMore: Boolean)

    fun showLoadMoreData(items: List<Aweme>, canLoadMore: Boolean)

    fun showLoadMoreLoading()

    fun showLoadMoreEmpty()

    fun showRefreshEmpty()
}
