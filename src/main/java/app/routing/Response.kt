package app.routing

import app.web.hybrid.prefetch.core.PrefetchProcess
import app.web.hybrid.prefetch.core.ProcessListener
import com.meituan.robust.ChangeQuickRedirect
import java.util.concurrent.atomic.AtomicReference

/**
 * The answer to a prefetch call, once it is there; the listeners that wait for it get it when it
 * comes.
 */
class Response {
    @JvmField
    val listeners = AtomicReference(HashSet<ProcessListener>())

    @JvmField
    @Volatile
    var result: PrefetchProcess.Result? = null

    @JvmField
    @Volatile
    var error: Throwable? = null

    @Volatile
    var delivered = false
        private set

    fun markDelivered() {
        delivered = true
    }

    fun complete(result: PrefetchProcess.Result) {
        this.result = result
        listeners.get().toList().forEach { markDelivered(); it.onResult(result) }
    }

    fun fail(error: Throwable) {
        this.error = error
        listeners.get().toList().forEach { markDelivered(); it.onError(error) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
