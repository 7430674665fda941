package app.analytics.event2.t

import android.os.Message
import app.analytics.event2.BaseRequest
import com.bytedance.common.utility.Logger

/**
 * A paged request whose pages are merged by the subclass: sendRequest(loadType, ...) refreshes on
 * 1 and loads the next page on 4; each page reaches handleResult on the main thread before the
 * callbacks hear of it.
 */
abstract class PresenterView : BaseRequest<Any?>() {

    var loadType = 0

    abstract fun checkArgs(vararg ext: Any?): Boolean

    abstract fun refreshParams(vararg ext: Any?)

    abstract fun initParams(vararg ext: Any?)

    abstract fun handleResult(result: Any?)

    abstract fun getList(): List<*>?

    abstract fun hasMorePages(): Boolean

    override fun validateParams(vararg objArr: Any?): Boolean = checkArgs(*objArr)

    override fun sendRequest(vararg params: Any?): Boolean {
        if (!super.sendRequest(*params)) {
            return false
        }
        loadType = params[0] as Int
        when (loadType) {
            1 -> refreshParams(*params)
            4 -> initParams(*params)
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
        handleResult(obj)
        callbacks?.forEach { it.onSuccess() }
    }
}
