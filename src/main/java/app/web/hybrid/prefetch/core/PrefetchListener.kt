package app.web.hybrid.prefetch.core

import app.hybrid.jsb.web.routing.ResultCallback
import app.routing.Dispatcher
import app.routing.Response
import com.meituan.robust.ChangeQuickRedirect

/**
 * Carries one bridge call's prefetch: asks the factory for the response and hands its answer to
 * the call.
 */
class PrefetchListener(@JvmField val factory: Dispatcher, private val callback: ResultCallback) : ProcessListener {
    @JvmField
    var response: Response? = null

    override fun onResult(result: PrefetchProcess.Result) {
        callback.onSuccess(result.toJson())
    }

    override fun onError(throwable: Throwable) {
        callback.onError(throwable)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
