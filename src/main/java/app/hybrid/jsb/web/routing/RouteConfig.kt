package app.hybrid.jsb.web.routing

/**
 * The options of one business's prefetch.
 */
open class RouteConfig(@JvmField val business: String)
