/*
 * Supplies the title and reason options that ReportViewModel loads off the main thread.
 */
package app.carplay.report

import app.ad.report.model.ReportOption

interface ReportDataSource {
    val title: String
    val items: List<ReportOption>
}
