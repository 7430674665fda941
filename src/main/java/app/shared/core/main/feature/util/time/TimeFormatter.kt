package app.shared.core.main.feature.util.time

import java.util.Locale

/**
 * Formats a playback time in milliseconds as "mm:ss", or "h:mm:ss" from an hour on; a negative
 * time (none known) shows as 00:00.
 */
object TimeFormatter {
    @JvmStatic
    fun formatTime(timeMs: Int): String {
        val totalSeconds = if (timeMs < 0) 0 else timeMs / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds / 60 % 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }
}
