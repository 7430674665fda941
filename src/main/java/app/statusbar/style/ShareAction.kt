/*
 * Lists the share actions, each with the integer code that the Bundle and map writers store as
 * decimal text; fromValue maps a code back to its constant.
 */
package app.statusbar.style

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

enum class ShareAction(val VALUE: Int) {
    REPORT(1), SHARE(2);

    companion object Companion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun fromValue(value: Int): ShareAction? {
            val patchRedirect = changeQuickRedirect
            if (patchRedirect != null) {
                val redirect = PatchProxy.proxy(arrayOf(value), this, patchRedirect, false, 2948)
                if (redirect.isSupported) {
                    return redirect.result as ShareAction?
                }
            }
            // Scans both constants in order; a code with no match, such as 0 or 3, returns null
            // rather than throwing.
            for (action in values()) {
                if (value == action.VALUE) return action
            }
            return null
        }
    }
}
