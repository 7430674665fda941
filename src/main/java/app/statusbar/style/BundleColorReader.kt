/*
 * Turns a color string stored under a Bundle key into a UiColor, reading the format
 * BundleColorWriter writes. A missing key or a null string gives null. A "#" is prefixed when
 * absent, so "80ff0000" and "#80ff0000" both go through Color.parseColor the same way, and a parse
 * failure prints its stack trace instead of throwing.
 */
package app.statusbar.style

import android.graphics.Color
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class BundleColorReader : Lambda<UiColor?>(2), (Bundle, String) -> UiColor? {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(bundle: Bundle, key: String): UiColor? {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val redirect = PatchProxy.proxy(arrayOf(bundle, key), this, patchRedirect, false, 2957)
            if (redirect.isSupported) {
                // A supported redirect result that is not a UiColor becomes null through the safe
                // cast.
                return redirect.result as? UiColor
            }
        }
        return if (bundle.containsKey(key)) {
            bundle.getString(key)?.let {
                // -2 is kept when the string is no valid color
                var color = UiColor(-2)
                try {
                    color = UiColor(if (it.startsWith("#")) Color.parseColor(it) else Color.parseColor("#$it"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                color
            }
        } else null
    }
}
