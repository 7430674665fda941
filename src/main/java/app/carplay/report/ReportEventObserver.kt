/*
 * Observes ReportState changes and shows a toast through the given view for two cases. A failure's
 * toast is formatted with its error code and message, and a duplicate report gets its own message.
 * Loading, success and null states show nothing.
 */
package app.carplay.report

import app.net.ToastUtils
import app.view.anim.ColorUtils
import com.ss.android.ugc.aweme.R
import f.l.a.e_2
import androidx.lifecycle.Observer

class ReportEventObserver<T>(
    private val view: e_2
) : Observer<ReportState?> {

    override fun onChanged(event: ReportState?) {
        if (event is ReportState.ReportFailed) {
            ToastUtils.show(view,  ColorUtils.getString(R.string.report_fail, event.errorCode, event.errorMsg))
        } else if (event is ReportState.DuplicateReport) {
            ToastUtils.show(view,  ColorUtils.getString(R.string.duplicate_report))
        }
    }
}
