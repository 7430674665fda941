package app.list.mvp

import app.analytics.event2.ResultCallback
import app.analytics.event2.base.PresenterView

/**
 * Runs the requests of its model and tells the callback what each one brought: type 1 refreshes
 * the list, type 4 loads the next page.
 */
open class BaseFeedPresenter<M : PresenterView<*, *>> : ResultCallback {

    var model: M? = null
    var callback: AwemeCallback<*>? = null

    val isRequesting: Boolean
        get() = model?.requesting == true

    fun bindModel(model: M) {
        this.model = model
        model.callbacks = (model.callbacks ?: emptyList()) + this
    }

    /** Sends the request; false when its parameters don't fit. */
    fun startRequest(vararg params: Any?): Boolean {
        val m = model ?: return false
        if (!m.sendRequest(*params)) {
            target()?.onLoadMoreCancelled()
            return false
        }
        if (params[0] == 1 && m.getAwemeList().isNullOrEmpty()) {
            target()?.onListEmpty()
        }
        return true
    }

    /** Detaches from the model, so late answers reach no screen. */
    fun reset() {
        model?.let { m -> m.callbacks = m.callbacks?.filter { it !== this } }
        callback = null
    }

    override fun onSuccess() {
        val m = model ?: return
        val cb = target() ?: return
        val list = m.getAwemeList().orEmpty()
        when (m.requestType) {
            1 -> if (list.isEmpty()) cb.onDataEmpty() else cb.onRefreshSuccess(list, m.hasMore())
            4 -> {
                cb.onDataLoaded(list, m.hasMore())
                if (!m.hasMore()) cb.onLoadMoreEnd()
            }
        }
    }

    override fun onFailure(exception: Exception?) {
        val m = model ?: return
        val cb = target() ?: return
        when (m.requestType) {
            1 -> cb.onRefreshFailed(exception)
            4 -> cb.onLoadMoreFailed(exception)
        }
        cb.onError(exception)
    }

    @Suppress("UNCHECKED_CAST")
    private fun target(): AwemeCallback<Any?>? = callback as AwemeCallback<Any?>?
}
