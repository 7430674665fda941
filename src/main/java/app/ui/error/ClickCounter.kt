/*
 * Counts quick repeated taps on a view: each hasReachedCount call records the tap, extending the
 * streak when it comes within 500 ms of the previous tap and restarting it at 1 otherwise, then
 * compares the streak with the requested count. Last-tap times and counts sit in two weak-keyed
 * maps shared by all callers.
 */
package app.ui.error

import android.view.View
import java.util.WeakHashMap

object ClickCounter {

    val lastClickTimeMap: WeakHashMap<View, Long> by lazy { WeakHashMap<View, Long>() }
    val clickCountMap: WeakHashMap<View, Int> by lazy { WeakHashMap<View, Int>() }

    private const val CLICK_INTERVAL = 500L     // 单位，毫秒

    /**
     * 判断是否达到指定的点击次数（>= 目标次数）
     * @param view 点击的控件
     * @param requiredClicks 需要达到的点击次数（如5次）
     * @return true=达到指定次数，false=未达到
     */
    @JvmStatic
    fun hasReachedCount(view: View?, requiredClicks: Int): Boolean {
        if (view == null) return false

        // Recording first means the current tap is counted, so five taps each within 500 ms make
        // the fifth call see 5.
        reCountClick(view)

        val resultCount = getClickCount(view)

        return resultCount >= requiredClicks
    }

    private fun reCountClick(view: View) {
        // 获取上一次点击时间
        val lastClickTime = lastClickTimeMap[view] ?: 0L

        // An unseen view falls back to time 0, so the gap exceeds 500 ms and the count starts at
        // 1.
        val timeDiff = System.currentTimeMillis() - lastClickTime

        when {
            // 如果时间间隔不大于CLICK_INTERVAL，增加点击计数
            timeDiff <= CLICK_INTERVAL -> {
                val currentClickCount = clickCountMap[view]
                if (currentClickCount != null) {
                    clickCountMap[view] = currentClickCount + 1
                }
            }

            // 如果时间间隔大于CLICK_INTERVAL，重置点击计数为1
            else -> {
                clickCountMap[view] = 1
            }
        }

        // 更新最后点击时间
        lastClickTimeMap[view] = System.currentTimeMillis()
    }

    /**
     * 获取当前点击次数，没有记录时为1
     */
    private fun getClickCount(view: View): Int {
        return clickCountMap[view] ?: 1
    }
}
