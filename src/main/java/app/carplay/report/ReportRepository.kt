/*
 * Sends a reason with optional text; the dialog function receives the CarPlayCallbacks to fill, as
 * ReportActionsInit does.
 */
package app.carplay.report

internal interface ReportRepository {
    val aid: String
    fun submitReport(
        reasonTypeId: Int,
        otherText: String?,
        displayText: String?,
        dialog: (CarPlayCallbacks) -> Unit,
    )
}
