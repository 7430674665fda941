/*
 * Builds the time windows used for traffic queries and formats byte counts for display.
 * getTimeRange picks one of two windows: one starting on the first day of this month, or one
 * starting today. Both begin at 03:00 local time and end at the current instant.
 */
package app.network.usage

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.Calendar
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow

object TrafficUtils {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun getTimeRange(isRoaming: Boolean): LongArray {
        val patch = PatchProxy.proxy(arrayOf<Any>((if (isRoaming) 1 else 0).toByte()), this, changeQuickRedirect, false, 13584)
        if (patch.isSupported) {
            return patch.result as LongArray
        }
        if (isRoaming) {
            return getRoamingScopeTime()
        }
        return getMobileScopeTime()
    }

    private fun getMobileScopeTime(): LongArray {
        val patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 13585)
        if (patch.isSupported) {
            return patch.result as LongArray
        }
        val now = System.currentTimeMillis()
        val cal = Calendar.getInstance()
        // Moves to day 1 of the current month at 03:00:00.000 in the default time zone; the window
        // ends at the current time.
        cal[Calendar.DAY_OF_MONTH] = 1
        cal[Calendar.HOUR_OF_DAY] = 3
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        val startTime = cal.timeInMillis

        return longArrayOf(startTime, now)
    }

    private fun getRoamingScopeTime(): LongArray {
        val patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 13588)
        if (patch.isSupported) {
            return patch.result as LongArray
        }
        val now = System.currentTimeMillis()
        val cal = Calendar.getInstance()
        // Keeps today's date and only resets the clock to 03:00:00.000.
        cal[Calendar.HOUR_OF_DAY] = 3
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        val startTime = cal.timeInMillis
        return longArrayOf(startTime, now)
    }

    fun formatBytes(bytes: Long): String {
        val patch = PatchProxy.proxy(arrayOf<Any>(bytes), this, changeQuickRedirect, false, 13581)
        if (patch.isSupported) {
            return patch.result as String
        }

        // Below 1024, the plain count is shown, for example "512 B".
        if (bytes < 1024) return "$bytes B"
        // exp is the whole number of 1024 steps and picks the unit letter; for example, 1536 gives
        // exp 1, the letter K, and 1536/1024 formats as "1.5 KB".
        val exp = (ln(bytes.toDouble()) / ln(1024.0)).toInt()
        val pre = "" + "KMGTPE"[exp - 1]
        // Uses the default locale, so the decimal separator can be a comma.
        return String.format(Locale.getDefault(), "%.1f %sB", bytes / 1024.0.pow(exp.toDouble()), pre)
    }
}
