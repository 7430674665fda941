package app.analytics.event2.base

import com.bytedance.common.utility.Logger

/**
 * A paged list request of items T whose merged result RT is the model: sendRequest(type, ...)
 * refreshes on 1, loads ahead on 2 and loads more on 4; each answer reaches onResponse (through
 * BaseRequest's handleMsg and handleResult) on the main thread before the callbacks hear of it.
 * Being a list request under other names, it runs under the feed presenters that show its list.
 */
abstract class PresenterView<T, RT> : app.analytics.event2.presenter.PresenterView<T, RT>() {

    var requested = false

    var isNewDataEmpty: Boolean
        get() = empty
        set(value) {
            empty = value
        }

    var model: RT?
        get() = data
        set(value) {
            data = value
        }

    abstract fun onResponse(result: Any?)

    abstract fun getAwemeList(): List<T>?

    abstract override fun hasMore(): Boolean

    override fun getItems2(): List<T>? = getAwemeList()

    override fun handleResult(response: RT) = onResponse(response)

    override fun checkParams(vararg params: Any?): Boolean = false

    override fun refresh(vararg params: Any?) {
    }

    open fun loadAhead(vararg params: Any?) {
    }

    override fun loadMore(vararg params: Any?) {
    }

    override fun sendRequest(vararg params: Any?): Boolean {
        if (!validateParams(*params)) {
            Logger.e(javaClass.simpleName, "sendRequest: params invalid")
            return false
        }
        requesting = true
        requested = true
        requestType = params[0] as Int
        when (requestType) {
            1 -> refresh(*params)
            2 -> loadAhead(*params)
            4 -> loadMore(*params)
        }
        return true
    }
}
