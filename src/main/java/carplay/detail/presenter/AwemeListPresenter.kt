/*
 * Drives a paged Aweme list between an AwemeListModel and an AwemeListView. refresh and loadMore
 * each set a shared loading flag, tell the view that a load started, and ask the model for a page.
 * On success, on the UI thread, the view gets either the empty state or the model's item list with
 * hasMore. A final continuation clears the flag and reports any fault. setModel must run before
 * refresh, loadMore or getModel, because mModel is lateinit and reading it earlier throws.
 */
package carplay.detail.presenter

import app.mvp.BasePresenter
import bolts.Task
import app.feed.model.LabelInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme

class AwemeListPresenter : BasePresenter<AwemeListView>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Shared by refresh and loadMore, so while either request is in flight both calls return at
     * once; a refresh requested during a load-more is dropped, not queued.
     */
    private var loading = false
    private lateinit var mModel: AwemeListModel<Aweme, LabelInfo>

    fun setModel(model: AwemeListModel<Aweme, LabelInfo>) {
        if (PatchProxy.proxy(
                arrayOf(model),
                this,
                changeQuickRedirect,
                false,
                12511
            ).isSupported
        ) {
            return
        }
        mModel = model
    }

    @Suppress("UNCHECKED_CAST")
    fun getModel(): AwemeListModel<Aweme, LabelInfo> {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            12514
        )
        if (result.isSupported) {
            return result.result as AwemeListModel<Aweme, LabelInfo>
        }
        return mModel
    }

    fun refresh(param: LabelInfo) {
        if (PatchProxy.proxy(
                arrayOf(param),
                this,
                changeQuickRedirect,
                false,
                12513
            ).isSupported
        ) {
            return
        }
        if (loading) {
            return
        }
        loading = true
        getView()?.showRefreshLoading()
        mModel.refresh(param)
            .onSuccess({
                if (PatchProxy.proxy(
                        arrayOf(it),
                        this,
                        changeQuickRedirect,
                        false,
                        12506
                    ).isSupported
                ) {
                    return@onSuccess
                }
                if (mModel.isRefreshEmpty) {
                    getView()?.showRefreshEmpty()
                } else {
                    // The view receives mModel.items rather than the task result; when getView()
                    // returns null the update is dropped.
                    getView()?.showRefreshData(mModel.items!!, mModel.hasMore())
                }
                return@onSuccess
            }, Task.UI_THREAD_EXECUTOR, null)
            .continueWith({
                if (PatchProxy.proxy(
                        arrayOf(it),
                        this,
                        changeQuickRedirect,
                        false,
                        12507
                    ).isSupported
                ) {
                    return@continueWith
                }
                // Runs whether the task succeeded, failed or was cancelled, so the flag is cleared
                // in each of those outcomes. An exception thrown inside onSuccess also faults the
                // task and ends up in showRefreshError.
                loading = false
                if (it.isFaulted) {
                    getView()?.showRefreshError(it.error)
                }
                return@continueWith
            })
    }


    fun loadMore(param: LabelInfo) {
        if (PatchProxy.proxy(
                arrayOf(param),
                this,
                changeQuickRedirect,
                false,
                12510
            ).isSupported
        ) {
            return
        }
        if (loading) {
            return
        }
        this.loading = true
        getView()?.showLoadMoreLoading()
        mModel.loadMore(param)
            .onSuccess({
                if (PatchProxy.proxy(
                        arrayOf(it),
                        this,
                        changeQuickRedirect,
                        false,
                        12508
                    ).isSupported
                ) {
                    return@onSuccess
                }
                // Same order as refresh, but with isLoadMoreEmpty and the load-more view
                // callbacks.
                if (mModel.isLoadMoreEmpty) {
                    getView()?.showLoadMoreEmpty()
                } else {
                    getView()?.showLoadMoreData(mModel.items!!, mModel.hasMore())
                }
                return@onSuccess
            }, Task.UI_THREAD_EXECUTOR, null)
            .continueWith({
                if (PatchProxy.proxy(
                        arrayOf(it),
                        this,
                        changeQuickRedirect,
                        false,
                        12509
                    ).isSupported
                ) {
                    return@continueWith
                }
                loading = false
                if (it.isFaulted) {
                    getView()?.showLoadMoreError(it.error)
                }
                return@continueWith
            })
    }
}
