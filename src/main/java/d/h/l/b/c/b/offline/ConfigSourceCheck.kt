package d.h.l.b.c.b.offline

/**
 * Source check created from a [WebOfflineCacheConfig].
 */
internal class ConfigSourceCheck(configuration: WebOfflineCacheConfig): OfflineSourceCheck {

}
