/*
 * Adapts a prefetch result callback into a stateful bridge method, wrapping the handler and itself
 * in a PrefetchListener and completing the method on onSuccess or onError.
 */
package prefetch

import app.web.hybrid.bridge.core.StatefulMethod
import app.web.hybrid.prefetch.core.PrefetchListener
import app.hybrid.jsb.web.routing.ResultCallback
import com.meituan.robust.ChangeQuickRedirect
import org.json.JSONObject

class PrefetchCallback(prefetchProcessor: PrefetchHandler) :
    StatefulMethod<JSONObject?, JSONObject?>(), ResultCallback {
    /**
     * Built in the field initializer, so the listener receives this callback before construction
     * completes.
     */
    @JvmField
    val delegate = PrefetchListener(
        prefetchProcessor, this
    )

    override fun onError(throwable: Throwable) {
        finishWithFailure(throwable)
    }

    override fun onSuccess(result: JSONObject) {
        finishWithSuccess(result)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
