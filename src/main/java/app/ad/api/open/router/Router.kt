package app.ad.api.open.router

import android.content.Context

/**
 * Opens its params' url through its handlers, in the order they were added: the first that opens
 * it ends the chain, and each asked handler hears whether it did.
 */
class Router private constructor(private var context: Context) : IRouter {
    private var params: RouterParams? = null
    private val handlers = ArrayList<Handler>()

    /**
     * One way of opening a url; context and params are set by the router before it is asked.
     */
    abstract class Handler {
        lateinit var context: Context
        lateinit var params: RouterParams

        abstract fun handle(): Boolean

        open fun onHandled(success: Boolean, params: RouterParams) {}
    }

    override fun open(): Boolean {
        val params = params ?: return false
        for (handler in handlers) {
            handler.context = context
            handler.params = params
            val success = handler.handle()
            handler.onHandled(success, params)
            if (success) {
                return true
            }
        }
        return false
    }

    class Builder(context: Context) {
        @JvmField
        val router = Router(context)

        fun params(params: RouterParams) = apply { router.params = params }

        fun context(context: Context) = apply { router.context = context }

        fun add(handler: Handler) = apply { router.handlers.add(handler) }
    }
}
