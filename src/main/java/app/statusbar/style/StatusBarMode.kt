/*
 * Lists the three status bar modes, each with the integer code that the Bundle and map writers
 * store as decimal text and the readers turn back through fromValue.
 */
package app.statusbar.style

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

enum class StatusBarMode(val VALUE: Int) {
    IMMERSIVE(1), GRADUAL_CHANGE(2), NORMAL(3);

    companion object Companion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun fromValue(value: Int): StatusBarMode? {
            val patchRedirect = changeQuickRedirect
            if (patchRedirect != null) {
                val redirect = PatchProxy.proxy(arrayOf(value), this, patchRedirect, false, 2951)
                if (redirect.isSupported) {
                    return redirect.result as StatusBarMode?
                }
            }
            // Returns the first constant whose VALUE matches the code; 0, 4 or any negative code
            // gives null.
            for (mode in values()) {
                if (value == mode.VALUE) return mode
            }
            return null
        }
    }
}
