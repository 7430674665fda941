/*
 * Background task that reads the data source's items and title, then posts both to the view
 * model's LiveData on the UI thread.
 */
package app.carplay.report

import app.concurrent.WeakHolder
import app.concurrent.AsyncTasks.uiThread

internal class ReportInitAction(
    private val viewModel: ReportViewModel,
    private val dataSource: ReportDataSource
) : (WeakHolder<ReportViewModel>) -> Unit {

    override fun invoke(holder: WeakHolder<ReportViewModel>) {
        // Both values are read on the background thread.
        val reportItems = dataSource.items
        val title = dataSource.title
        holder.uiThread {
            viewModel.itemList.value = reportItems
            viewModel.title.value = title
        }
    }
}
