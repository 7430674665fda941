/*
 * Describes one preload request by URL, cache key and byte size, with size defaulting to
 * VideoPreloadConfig.cacheSize. Equality and hashing use only the key, so two tasks with the same
 * key but different URLs or sizes count as one in sets and maps. cancel goes through the shared
 * scheduler using that key.
 */
package app.feed.preload.task

import app.preload.PreloadSingleton
import app.feed.cache.VideoPreloadConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class PreloadTask(@JvmField val url: String = "", @JvmField val key: String = "", @JvmField val size: Long = VideoPreloadConfig.cacheSize) {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 18865)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (other == null || other !is PreloadTask) {
            return false
        }
        return key == other.key
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 18863)
        // Hashing only the key keeps hashCode consistent with equals, which compares only keys.
        return if (proxy.isSupported) { (proxy.result as Int) } else { key.hashCode() }
    }

    /**
     * Stops the loading of this task's key, if it has started.
     */
    fun cancel() = PreloadSingleton.preloadScheduler.cancel(key)

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 18868)
        return if (proxy.isSupported) { (proxy.result as String) } else { "PreloadTask(url=$url, key=$key, size=$size)" }
    }
}
