package app.routing

import app.hybrid.jsb.web.routing.CallOutcome
import app.hybrid.jsb.web.routing.RouteConfig
import app.web.hybrid.prefetch.core.PrefetchProcess
import app.web.hybrid.prefetch.core.ProcessListener
import java.util.concurrent.ConcurrentHashMap

/**
 * A business's prefetch processor: answers each call from the request already in flight or done
 * for the same url and method, else sends it through the network.
 */
open class PrefetchBase(
    @JvmField val name: String,
    options: RouteConfig,
    private val network: CallOutcome,
    @JvmField val provider: ConfigProvider?
) : Dispatcher {
    private val responses = ConcurrentHashMap<String, Response>()

    override fun dispatch(request: Request, listener: ProcessListener): Response {
        val key = "${request.method} ${request.url}"
        return responses.getOrPut(key) { PrefetchProcess(request, network).start() }
    }
}
