/*
 * Flags repeat clicks per view: the first click stamps a time and passes, while a later click
 * within the interval counts as a repeat and leaves the stamp alone, so the window runs from the
 * last accepted click.
 */
package app.ui.error

import android.view.View
import java.util.WeakHashMap

object ClickThrottle {
    private val lastClickTimeMap = WeakHashMap<View, Long>()

    @JvmStatic
    fun isDoubleClick(target: View?): Boolean {
        return isClickWithinInterval(target, 1200)
    }

    @JvmStatic
    fun isClickWithinInterval(target: View?, intervalMs: Long): Boolean {
        if (target == null) return false
        val lastTime = lastClickTimeMap[target]
        // 单位，毫秒
        val now = System.nanoTime() / 1_000_000
        if (lastTime == null) {
            lastClickTimeMap[target] = now
            return false
        }
        val doubleClick = now - lastTime <= intervalMs
        if (!doubleClick) lastClickTimeMap[target] = now
        return doubleClick
    }
}
