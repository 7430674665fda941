package hybrid.sdk.modules.rifle.core.setup

/**
 * The kit layer's url interceptor of the web container, over the host's interceptor; none is given,
 * so a page's url is loaded as it is.
 */
class RifleUrlInterceptor(val interceptor: Any?)
