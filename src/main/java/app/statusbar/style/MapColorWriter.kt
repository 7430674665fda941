/*
 * Writes a UiColor into a map as the eight-digit hex string MapColorReader parses, so 0xFF00FF00
 * becomes "ff00ff00". The value is stored through a cast to MutableMap, so the caller must pass a
 * map that supports put, and a value that is not a UiColor throws ClassCastException.
 */
package app.statusbar.style

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class MapColorWriter : Lambda<Map<String, Any>?>(3),
    (Map<String, Any>, String, Any?) -> Map<String, Any>? {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(builder: Map<String, Any>, key: String, value: Any?): Map<String, Any>? {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val redirect =
                PatchProxy.proxy(arrayOf(builder, key, value), this, patchRedirect, false, 2964)
            if (redirect.isSupported) {
                return redirect.result as Map<String, Any>?
            }
        }
        // writes into the given map itself, no copy is made
        val mutablemap = builder as MutableMap<String, Any>
        "%08x".format((value as UiColor).color)?.let { mutablemap.set(key, it) }
        // The caller's own map comes back, now holding the new entry.
        return mutablemap
    }
}
