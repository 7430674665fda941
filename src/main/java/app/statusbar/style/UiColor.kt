/*
 * Wraps a packed color int so that colors compare and hash by value. Two UiColor instances built
 * from 0xFFFF0000.toInt() are equal and share one hash, so they work as the same map or set key.
 */
package app.statusbar.style

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UiColor(val color: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is UiColor) {
            if (color == other.color) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // The hash is the color int itself, which matches equals comparing only color.
        return color
    }

    override fun toString(): String {
        // Unlike equals and hashCode, toString first checks the redirect before building its text.
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val redirect =
                PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 2956)
            if (redirect.isSupported) {
                return redirect.result as String
            }
        }
        return "UIColor(color=$color)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
