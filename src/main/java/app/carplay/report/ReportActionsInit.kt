/*
 * Fills a CarPlayCallbacks holder with handlers that turn each report outcome into ReportViewModel
 * state and log it to QrLoginMonitor under "feed_report".
 */
package app.carplay.report

import app.ad.report.model.ReportOption
import app.qrlogin.monitor.QrLoginMonitor

internal class ReportActionsInit(
    private val repository: ReportRepository,
    private val viewModel: ReportViewModel,
    selectedItem: ReportOption
) : (CarPlayCallbacks) -> Unit {

    override fun invoke(holder: CarPlayCallbacks) {
        // onSuccess only marks the report as loading; it emits no event and logs nothing.
        holder.onSuccess = {
            viewModel.reportState.value = ReportState.ReportLoading
        }
        // onCancel sets success, emits ShowSuccess with the repository's aid, then clearState
        // resets the page, list, selection, error and state.
        holder.onCancel = {
            viewModel.reportState.value = ReportState.ReportSuccess
            val aid = repository.aid
            viewModel.actionEvents.value = ReportState2.ShowSuccess("Report", aid)
            viewModel.clearState()
            QrLoginMonitor.reportServiceResult("feed_report", "success")
        }
        // onError keeps the code and message in ReportFailed, then sendReport hides the report and
        // clears state; the code is logged as text.
        holder.onError = { errorCode, errorMsg ->
            viewModel.reportState.value = ReportState.ReportFailed(errorCode, errorMsg)
            viewModel.sendReport()
            QrLoginMonitor.reportServiceResultError("feed_report", "fail", errorCode.toString())
        }
        // onDismiss is recorded as a duplicate report, closed the same way as an error, and logged
        // as success.
        holder.onDismiss = {
            viewModel.reportState.value = ReportState.DuplicateReport
            viewModel.sendReport()
            QrLoginMonitor.reportServiceResult("feed_report", "success")
        }
    }
}
