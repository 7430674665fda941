package app.analytics.event2.base

import android.os.Message
import app.analytics.event2.BaseRequest
import com.bytedance.common.utility.Logger

/**
 * A paged list request of items T whose merged result RT is the model: sendRequest(type, ...)
 * refreshes on 1, loads ahead on 2 and loads more on 4; each answer reaches onResponse on the main
 * thread before the callbacks hear of it.
 */
abstract class PresenterView<T, RT> : BaseRequest<RT>() {

    var requested = false
    var requestType = 0
    var isNewDataEmpty = false

    var model: RT?
        get() = data
        set(value) {
            data = value
        }

    abstract fun onResponse(result: Any?)

    abstract fun getAwemeList(): List<T>?

    abstract fun hasMore(): Boolean

    open fun checkParams(vararg params: Any?): Boolean = false

    open fun refresh(vararg params: Any?) {
    }

    open fun loadAhead(vararg params: Any?) {
    }

    open fun loadMore(vararg params: Any?) {
    }

    override fun validateParams(vararg objArr: Any?): Boolean = checkParams(*objArr)

    override fun sendRequest(vararg params: Any?): Boolean {
        if (!super.sendRequest(*params)) {
            return false
        }
        requested = true
        requestType = params[0] as Int
        when (requestType) {
            1 -> refresh(*params)
            2 -> loadAhead(*params)
            4 -> loadMore(*params)
        }
        return true
    }

    override fun handleMsg(msg: Message) {
        requesting = false
        val obj = msg.obj
        if (obj is Exception) {
            Logger.e(javaClass.simpleName, "request failed", obj)
            callbacks?.forEach { it.onFailure(obj) }
            return
        }
        onResponse(obj)
        callbacks?.forEach { it.onSuccess() }
    }
}
