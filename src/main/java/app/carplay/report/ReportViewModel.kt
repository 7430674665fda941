package app.carplay.report

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ad.report.model.ReportOption
import app.concurrent.AsyncTasks
import app.concurrent.AsyncTasks.uiThread
import app.livedata.event.SingleLiveEvent

internal class ReportViewModel : ViewModel() {

    companion object {
        fun get(activity: FragmentActivity) =
            ViewModelProvider(activity)[ReportViewModel::class.java]
    }

    val actionEvents = SingleLiveEvent<ReportState2>()

    val currentPage = MutableLiveData<Int>()

    val currentPageData: LiveData<Int>
        get() = currentPage

    val selectedItem = MutableLiveData<ReportOption>()

    val errorMsg = MutableLiveData<String>()

    val itemList = MutableLiveData<List<ReportOption>>()

    val title = MutableLiveData<String>()

    val reportState = MutableLiveData<ReportState?>()

    val itemListData: LiveData<List<ReportOption>>
        get() = itemList

    val titleData: LiveData<String>
        get() = title

    val stateData: LiveData<ReportState?>
        get() = reportState

    var repository: ReportRepository? = null

    /** The text the user typed on the form page. */
    val reportContent = MutableLiveData<String>()

    // Starts on the first page with the report hidden.
    init {
        // The page is set before sendReport so currentPage is never null for shiftPage; clearState
        // resets it again.
        resetPage()
        sendReport()
    }

    /**
     * Emits HideReport and then wipes the list, selection, error and state, so a reopened report
     * starts empty on page 0.
     */
    fun sendReport() {
        actionEvents.value = ReportState2.HideReport("Report")
        clearState()
    }

    fun clearState() {
        resetPage()
        itemList.value = null
        selectedItem.value = null
        errorMsg.value = null
        reportState.value = null
    }

    /**
     * Opens the report of repository's item: shows the dialog and loads dataSource's reasons off
     * the main thread; a failed load is kept in errorMsg.
     */
    fun submitReport(dataSource: ReportDataSource, repository: ReportRepository, from: Int) {
        this.repository = repository
        clearState()
        actionEvents.value = ReportState2.ShowReport("Report", from)
        AsyncTasks.doAsync(this, { holder, e -> holder.uiThread { errorMsg.value = e.message ?: "" } },
            task = ReportInitAction(this, dataSource))
    }

    /**
     * On the reasons page, goes on to the form once a reason is chosen; on the form, sends the
     * reason and the typed text.
     */
    fun onNextClick() {
        val reason = selectedItem.value ?: return
        if (currentPage.value == 0) {
            shiftPage(1)
            return
        }
        val repository = repository ?: return
        repository.submitReport(reason.id, reportContent.value, reason.text, ReportActionsInit(repository, this, reason))
    }

    /** On the form, goes back to the reasons; on the reasons page, closes the report. */
    fun onBackClick() {
        if (currentPage.value == 0) hideReport() else shiftPage(-1)
    }

    fun hideReport() = sendReport()

    fun resetPage() {
        currentPage.value = 0
    }

    /**
     * Adds step to the current page, e.g. page 2 with step -1 gives 1; it does nothing while
     * currentPage is null and applies no bounds.
     */
    fun shiftPage(step: Int) {
        val currentPageValue = currentPage.value
        if (currentPageValue != null) {
            currentPage.value = currentPageValue + step
        }
    }
}
