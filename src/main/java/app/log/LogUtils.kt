package app.log

import android.content.Context
import app.analytics.event.EventReporter

/**
 * Reports a user action of a page as an event with a label.
 */
object LogUtils {
    @JvmStatic
    fun logEvent(context: Context?, event: String, label: String) {
        EventReporter.reportEventWithValues(event, label, "", "", null)
    }
}
