package d.h.l.b.c.b.offline

/**
 * Interceptor created from a [WebOfflineCacheConfig].
 */
internal class ConfigInterceptor(configuration: WebOfflineCacheConfig): OfflineInterceptor {

}
