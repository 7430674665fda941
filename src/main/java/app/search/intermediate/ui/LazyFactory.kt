/*
 * Builds a Lazy from a creator function, giving two redirect ids a chance to supply the result
 * before the default is made.
 */
package app.search.intermediate.ui

import app.util.LazyHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object LazyFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun <T> createLazy(creator: (() -> T)): Lazy<T> {
        val proxy = PatchProxy.proxy(arrayOf<Any>(creator), null, changeQuickRedirect, true, 20744)
        if (proxy.isSupported) {
            return proxy.result as Lazy<T>
        }
        // A second id, 20745, is checked with the same argument, so either redirect can replace
        // the result.
        val innerProxy = PatchProxy.proxy(arrayOf<Any>(creator), null, changeQuickRedirect, true, 20745)
        return if (innerProxy.isSupported) {
            innerProxy.result as Lazy<T>
        } else {
            // Passes Kotlin's unsynchronised mode, LazyThreadSafetyMode.NONE, along with the
            // creator to LazyHelper.
            LazyHelper.lazyOf(LazyThreadSafetyMode.NONE, creator)
        }
    }
}
