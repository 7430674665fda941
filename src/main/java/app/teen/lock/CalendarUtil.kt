package app.teen.lock

import java.util.Calendar

object CalendarUtil {

    /**
     * Check if [now] lies on a new day compared with [baseline], where a day starts at 6 am.
     *
     * @param baseline  the recorded start time of the current day
     * @param now       the current time
     *
     * @return true if baseline is before 6 am of the day that now belongs to
     */
    fun isDifferentDay(baseline: Long, now: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = now
        val hour = calendar[Calendar.HOUR_OF_DAY]
        // A day runs from 06:00 to 06:00. For example, 03:00 on the 2nd falls back to the 1st, so
        // the boundary becomes 06:00 on the 1st.
        if (hour in 0..5) {
            // Hours before 6 am still count as the previous day.
            calendar.add(Calendar.DATE, -1)
        }
        calendar[Calendar.HOUR_OF_DAY] = 6
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        // Milliseconds are not cleared, so this boundary keeps the millisecond part of now.
        val today6am = calendar.timeInMillis
        // A baseline of 0 is always before the boundary, so a fresh install counts as a new day.
        return baseline < today6am
    }

    /**
     * Check if now is in the curfew period, from 22:00 until 6:00.
     *
     * @param now now
     * @return true if now is in the curfew period
     */
    fun isCurfewPeriod(now: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = now
        val hour = calendar[Calendar.HOUR_OF_DAY]
        // The range wraps past midnight, so an OR of the two ends is needed. Hour 22 is inside the
        // range and hour 6 is not.
        return hour >= 22 || hour < 6
    }
}
