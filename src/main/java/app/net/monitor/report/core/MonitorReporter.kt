package app.net.monitor.report.core

import android.util.Log

/**
 * Sends the terminal monitor's events; the monitor service is not rebuilt, so each event is
 * written to the log.
 */
object MonitorReporter {
    fun report(event: Any) {
        Log.i("Monitor", event.toString())
    }
}
