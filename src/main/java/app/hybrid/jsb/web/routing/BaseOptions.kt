package app.hybrid.jsb.web.routing

/**
 * The options that build a prefetch processor of type T.
 */
open class BaseOptions<T>(business: String) : RouteConfig(business)
