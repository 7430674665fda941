/*
 * Models report progress: loading, success, failure with code and message, or a duplicate report.
 */
package app.carplay.report

sealed class ReportState {
    object ReportLoading : ReportState()
    object ReportSuccess : ReportState()
    class ReportFailed(val errorCode: Int, val errorMsg: String) : ReportState()
    object DuplicateReport : ReportState()
}
