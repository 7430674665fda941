/*
 * Hands out the preload store wrapper through a shared instance. loadBuffer returns the patched
 * result when PatchProxy supports the call, and otherwise returns PreloadStoreWrapper.instance().
 */
package app.feed.preload

import app.feed.preload.store.PreloadStoreWrapper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CacheProvider {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField val instance = CacheProvider()
    }

    fun loadBuffer(): PreloadStoreWrapper {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 18849)
        return if (proxy.isSupported) {
            proxy.result as PreloadStoreWrapper
        } else {
            PreloadStoreWrapper.instance()
        }
    }
}
