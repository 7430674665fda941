package app.carplay.report

import app.analytics.event.EventReporter
import com.ss.android.ugc.aweme.feed.model.Aweme

/** Analytics of the report dialog. */
object ReportEvents {
    /** The report dialog was shown for aweme. */
    @JvmStatic
    fun logPopupShow(aweme: Aweme, enterFrom: String?, page: String?) {
        EventReporter.reportEventSimple("report_popup_show",
            ReportParamsBuilder.buildReportParams(aweme.aid, aweme.authorUid, enterFrom, page))
    }
}
