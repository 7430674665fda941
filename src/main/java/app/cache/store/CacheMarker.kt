package app.cache.store

/**
 * 该接口为缓存标记接口
 *
 */
interface CacheMarker {
}
