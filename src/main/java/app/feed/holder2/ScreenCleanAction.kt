/*
 * Value holder that pairs whether a view is hidden with whether the change is animated. Equality
 * and hashing cover both flags, and toString may be redirected by PatchProxy.
 */
package app.feed.holder2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ScreenCleanAction(val hiddenView: Boolean, val withAnim: Boolean) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ScreenCleanAction) return false
        val other: ScreenCleanAction = o
        return hiddenView == other.hiddenView && withAnim == other.withAnim
    }

    /**
     * Combines the flags as 31*hidden + withAnim, so the four possible actions hash to 0, 1, 31
     * and 32 and never collide.
     */
    override fun hashCode(): Int {
        var result = if (hiddenView) 1 else 0
        result = 31 * result + if (withAnim) 1 else 0
        return result
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15480)
        return if (result.isSupported) {
            result.result as String
        } else "ScreenCleanAction(hiddenView=" + hiddenView + ", withAnim=" + withAnim + ")"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
