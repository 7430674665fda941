/*
 * Submit-button handler for the report dialog that acts only once a reason is selected. It copies
 * the typed text into the view model, and it calls onNextClick only if the network check passes.
 */
package app.carplay.report

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import app.view.anim.NetworkUtils2

class ReportSubmitClickListener(private val presenter: ReportDialogFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 13181).isSupported) {
            return
        }

        presenter.viewModel.also {
            if (it.selectedItem.value != null) {
                // The text is stored before the network check, so it is kept even when the check
                // fails.
                it.reportContent.value = presenter.contentText.text.toString()
                // checkNetworkOrToast shows the network_unavailable toast itself when it returns
                // false.
                if (v.context.run { NetworkUtils2.checkNetworkOrToast(this, resources.getString(R.string.network_unavailable)) }) {
                    presenter.viewModel.onNextClick()
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
