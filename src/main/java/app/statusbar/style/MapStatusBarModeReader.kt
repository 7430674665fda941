/*
 * Reads a StatusBarMode from a map that holds a decimal string under the key. A missing key, a
 * non-String value such as the Integer 2, a non-numeric string, or an unknown number all give
 * null; the string "1" gives IMMERSIVE.
 */
package app.statusbar.style

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class MapStatusBarModeReader : Lambda<StatusBarMode?>(2),
    (Map<String, Any>, String) -> StatusBarMode? {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(map: Map<String, Any>, key: String): StatusBarMode? {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val redirect = PatchProxy.proxy(arrayOf(map, key), this, patchRedirect, false, 2965)
            if (redirect.isSupported) {
                return redirect.result as? StatusBarMode
            }
        }
        return map[key]?.let { it as? String }?.let {
            it.toIntOrNull()?.let { number -> StatusBarMode.fromValue(number) }
        }
    }
}
