package d.h.l.b.c.b.offline

/**
 * Interceptor handed to [OfflineManager.setInterceptor].
 */
interface OfflineInterceptor
