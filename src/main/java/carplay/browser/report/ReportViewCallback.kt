/*
 * Routes ReportView callbacks to the report activity. Loading state goes to the activity's
 * statusView. An error posts a CarPlayReportFinishedEvent through c.b() and shows the report error
 * toast.
 */
package carplay.browser.report

import android.view.View
import app.carplay.report.CarPlayReportFinishedEvent
import app.widget.PopupToast
import carplay.browser.view.ReportView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.browser.report.CarPlayReportActivity
import m.b.a.c

/**
 * 举报页面回调
 */
class ReportViewCallback(
        @JvmField val activity: CarPlayReportActivity
): ReportView {

    override fun showLoading() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12248).isSupported) {
            return
        }

        activity.statusView.f()
    }

    override fun hideLoading() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12249).isSupported) {
            return
        }

        activity.statusView.a()
        // Visibility is set to GONE after a(), so the status view takes no layout space once
        // loading ends.
        activity.statusView.visibility = View.GONE
    }

    override fun onError(code: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(code), this, changeQuickRedirect, false, 12247).isSupported) {
            return
        }

        // The event is posted with true, and it goes out before the toast is shown.
        c.b().g(CarPlayReportFinishedEvent(true))

        // Each error creates a new PopupToast bound to the activity.
        PopupToast(activity)
                .showMessage(activity.getString(R.string.report_error_toast))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
