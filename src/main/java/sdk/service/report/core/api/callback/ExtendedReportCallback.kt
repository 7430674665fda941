package sdk.service.report.core.api.callback

/** Told when a report sent with the caller's own business code has been sent. */
interface ExtendedReportCallback {
    fun onReported(optionalBizCode: String?)
}
