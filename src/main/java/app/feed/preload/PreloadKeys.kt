/*
 * Keeps two process-wide sets of preload keys, shared by every caller through the companion.
 * addKey records a key in pendingKeys, and PreloadItemListener calls it when a preload finishes;
 * removeKey takes a key out of removedKeys.
 */
package app.feed.preload

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.Collections
import java.util.HashSet

class PreloadKeys {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField val instance = PreloadKeys()
        /**
         * synchronizedSet makes single add and remove calls thread-safe, but iterating over the
         * set still needs its lock.
         */
        @JvmField val pendingKeys = Collections.synchronizedSet(HashSet<String>())
        @JvmField val removedKeys = Collections.synchronizedSet(HashSet<String>())
    }

    fun addKey(key: String) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(key), this, changeQuickRedirect, false, 18834)
        if (proxy.isSupported) {
            return
        }
        pendingKeys.add(key)
    }

    fun removeKey(key: String) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 18835)
        if (proxy.isSupported) {
            return
        }
        removedKeys.remove(key)
    }
}
