/*
 * Function object that records the report reason the user picked by writing it into the dialog
 * view model's selectedItem.
 */
package app.carplay.report

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ad.report.model.ReportOption

class ReasonSelectedHandler(private val presenter: ReportDialogFragment) : (ReportOption) -> Unit {
    override fun invoke(selectedOption: ReportOption) {
        if (PatchProxy.proxy(arrayOf<Any>(selectedOption), this, changeQuickRedirect, false, 13182).isSupported) return

        // ReportSubmitClickListener does nothing while selectedItem is null, so this assignment is
        // what lets submit proceed.
        presenter.viewModel.selectedItem.value = selectedOption
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
