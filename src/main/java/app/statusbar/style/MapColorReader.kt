/*
 * Map counterpart of BundleColorReader: reads a hex color string stored under a key and returns it
 * as a UiColor. A missing key, or a value that is not a String, gives null instead of throwing. A
 * "#" is prefixed when absent before Color.parseColor runs, and parse errors are printed rather
 * than thrown.
 */
package app.statusbar.style

import android.graphics.Color
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class MapColorReader : Lambda<UiColor?>(2),
    (Map<String, Any>, String) -> UiColor? {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(map: Map<String, Any>, key: String): UiColor? {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val redirect = PatchProxy.proxy(arrayOf(map, key), this, patchRedirect, false, 2963)
            if (redirect.isSupported) {
                return redirect.result as? UiColor
            }
        }
        return map[key]?.let { it as? String }?.let {
            // -2 is kept when the string is no valid color
            var color = UiColor(-2)
            try {
                color = UiColor(if (it.startsWith("#")) Color.parseColor(it) else Color.parseColor("#$it"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            color
        }
    }
}
