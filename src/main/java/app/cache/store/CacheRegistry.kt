/*
 * Shared static maps keyed by string: a concurrent one for cached values and an insertion-ordered
 * one for counts.
 */
package app.cache.store

import d.o.e.f_2
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * 该类为静态缓存管理类
 *
 */
object CacheRegistry {

    @JvmField
    val caches: MutableMap<String, f_2> = ConcurrentHashMap(3)

    @JvmField
    val counters: MutableMap<String, Int> = LinkedHashMap()
}
