/*
 * Exposes the lazily created shared reporter as a singleton Reporter and passes each argument
 * through unchanged.
 */
package app.guide

import sdk.service.report.core.Reporter
import sdk.service.report.core.api.callback.ExtendedReportCallback
import sdk.service.report.core.api.callback.ReportCallback

/**
 * Wraps Services.reporter as an object; every call is forwarded to it.
 */
object ForwardingReporter : Reporter {
    /**
     * Reading Services.reporter here runs its lazy factory, which blocks until the feature-tab
     * startup tasks finish, so the first access to this object can wait on startup.
     */
    private val delegate = Services.reporter
    override fun report(
        eventCode: String?,
        bizCode: Int,
        session: String?,
        properties: Map<String, String>?,
        callback: ReportCallback?
    ) = delegate.report(eventCode, bizCode, session, properties, callback)

    /**
     * Forwards the same way as report, with the optional biz code passed first.
     */
    override fun reportWithCode(
        optionalBizCode: String?,
        eventCode: String?,
        bizCode: Int,
        session: String?,
        properties: Map<String, String>?,
        callback: ExtendedReportCallback?
    ) = delegate.reportWithCode(optionalBizCode, eventCode, bizCode, session, properties, callback)
}
