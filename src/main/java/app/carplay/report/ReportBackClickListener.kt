/*
 * Back-button handler for the report dialog that hides the soft keyboard on the fragment's view
 * and then passes the back step to the view model.
 */
package app.carplay.report

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.search.migarate.KeyboardUtils

class ReportBackClickListener(private val presenter: ReportDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 13180).isSupported) {
            return
        }

        // The keyboard is hidden first, while the fragment's view is still the one shown.
        KeyboardUtils.hideKeyboard(presenter.view)
        presenter.viewModel.onBackClick()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
