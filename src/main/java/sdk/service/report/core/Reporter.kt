package sdk.service.report.core

import sdk.service.report.core.api.callback.ExtendedReportCallback
import sdk.service.report.core.api.callback.ReportCallback

/**
 * Sends a business event (its code, the business it belongs to, the session and its properties)
 * and tells the callback once it is sent.
 */
interface Reporter {
    fun report(
        eventCode: String?,
        bizCode: Int,
        session: String?,
        properties: Map<String, String>?,
        callback: ReportCallback?
    )

    /** As report, with a business code of the caller's own sent along. */
    fun reportWithCode(
        optionalBizCode: String?,
        eventCode: String?,
        bizCode: Int,
        session: String?,
        properties: Map<String, String>?,
        callback: ExtendedReportCallback?
    )
}
