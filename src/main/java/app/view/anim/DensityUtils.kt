/*
 * Converts dp to pixels using the global context's display density, formats millisecond durations
 * as clock text, and bounds a value by optional limits.
 */
package app.view.anim

import com.ss.android.common.applog.GlobalContext

object DensityUtils {

    fun dpToPx(dp: Float): Float {
        val scale = GlobalContext.getContext().resources.displayMetrics.density
        // The added 0.5 makes the Int variant round to nearest: 10 dp at density 2.75 gives 28.0,
        // which truncates to 28.
        return dp * scale + 0.5f
    }

    fun dpToPxFloat(dp: Int): Float {
        return dpToPx(dp.toFloat())
    }

    fun dpToPxInt(dp: Int): Int {
        return dpToPxFloat(dp).toInt()
    }

    /**
     * Whole seconds only: 3,725,000 ms gives "01:02:05", and 65,000 ms gives "01:05".
     */
    fun formatDuration(durationMs: Int): String {
        val duration = durationMs / 1000
        val hour = (duration / 3600)
        val minute = (duration % 3600) / 60
        val second = (duration % 60)
        return if (hour == 0) {
            "%s:%s".format(
                "$minute".padStart(2, '0'),
                "$second".padStart(2, '0')
            )
        } else {
            "%s:%s:%s".format(
                "$hour".padStart(2, '0'),
                "$minute".padStart(2, '0'),
                "$second".padStart(2, '0')
            )
        }
    }

    fun <T : Comparable<T>> clip(value: T, min: T? = null, max: T? = null): T {
        // A null bound is skipped; min is applied first, so if min exceeds max the result is
        // always max.
        return (min?.let { if (value < min) min else value } ?: value).let { v -> max?.let { if (v > max) max else v } ?: v }
    }
}
