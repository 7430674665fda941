/*
 * Runs a prefetch route and exposes it as a bridge method. registerMethod binds the method name to
 * a factory that builds a fresh PrefetchCallback tied to this handler on each call. The companion
 * Dispatcher forwards to whatever handler is stored in current, so that field must be set before
 * any static dispatch.
 */
package prefetch

import app.jsbridge.core.impl.PlayerState
import app.web.hybrid.bridge.core.StatefulMethod
import app.hybrid.jsb.web.routing.BaseOptions
import app.hybrid.jsb.web.routing.CallOutcome
import app.routing.ConfigProvider
import app.routing.Dispatcher
import app.web.hybrid.prefetch.core.ProcessListener
import app.routing.PrefetchBase
import app.routing.Request
import app.routing.Response
import app.hybrid.jsb.web.routing.RouteConfig

class PrefetchHandler private constructor(
    name: String,
    @JvmField val options: RouteConfig,
    delegate: CallOutcome,
    provider: ConfigProvider?,
    @JvmField val method: String
) : PrefetchBase(name, options, delegate, provider), Dispatcher {

    companion object : Dispatcher {
        /**
         * Shared across the process; dispatch reads it on every call, so reassigning it redirects
         * later calls.
         */
        @JvmField
        var current: PrefetchHandler? = null

        // Forwards to the current handler; fails if none is set or it gives no response.
        override fun dispatch(request: Request, listener: ProcessListener): Response =
            current?.dispatch(request, listener)!!
    }

    fun registerMethod(bridge: PlayerState) {
        bridge.registerStatefulMethod(method, StatefulMethod.StatefulFactory { PrefetchCallback(this) })
    }

    class PrefetchOptions(business: String) : BaseOptions<PrefetchHandler>(business) {
        /**
         * Starts at a fixed default, and callers may overwrite it.
         */
        @JvmField
        var prefix: String = "__prefetch"
    }
}
