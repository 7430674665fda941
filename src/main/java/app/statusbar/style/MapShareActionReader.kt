/*
 * Reads a ShareAction from a map that holds a decimal string under the key. A missing key, a
 * non-String value such as the Integer 1, a non-numeric string, or an unknown number all give
 * null; the string "1" gives REPORT.
 */
package app.statusbar.style

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class MapShareActionReader : Lambda<ShareAction?>(2),
    (Map<String, Any>, String) -> ShareAction? {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(map: Map<String, Any>, key: String): ShareAction? {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val redirect = PatchProxy.proxy(arrayOf(map, key), this, patchRedirect, false, 2967)
            if (redirect.isSupported) {
                return redirect.result as? ShareAction
            }
        }
        return map[key]?.let { it as? String }?.let {
            it.toIntOrNull()?.let { number -> ShareAction.fromValue(number) }
        }
    }
}
