/*
 * Events sent through actionEvents: show the report with its from value, hide it, show success
 * with an aid, or show rejection.
 */
package app.carplay.report

sealed class ReportState2 {
    data class ShowReport(val tag: String, val from: Int) : ReportState2()
    data class HideReport(val tag: String) : ReportState2()
    data class ShowSuccess(val tag: String, val aid: String) : ReportState2()
    data class ShowRejected(val tag: String) : ReportState2()
}
