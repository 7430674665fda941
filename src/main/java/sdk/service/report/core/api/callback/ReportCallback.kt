package sdk.service.report.core.api.callback

/** Told when a report has been sent. */
interface ReportCallback {
    fun onReported()
}
