package prefetch

import app.web.hybrid.bridge.core.StatefulMethod
import app.hybrid.jsb.web.routing.ResponseDelegate
import app.hybrid.jsb.web.routing.ResultCallback
import org.json.JSONObject

/**
 * Per-call bridge method that turns the prefetch result into a success or failure for the caller.
 */
class PrefetchCallback(prefetchProcessor: PrefetchHandler) :
    StatefulMethod<JSONObject?, JSONObject?>(), ResultCallback {
    @JvmField
    val delegate = ResponseDelegate(
        prefetchProcessor, this
    )

    /**
     * Errors from the delegate end the call as a failure with the same throwable.
     */
    override fun onError(throwable: Throwable) {
        finishWithFailure(throwable)
    }

    override fun onSuccess(result: JSONObject) {
        finishWithSuccess(result)
    }
}
