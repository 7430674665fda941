/*
 * Click listener that closes the report activity by calling finish on it. The clicked view is
 * ignored, and a supported PatchProxy call leaves the activity open.
 */
package carplay.browser.report

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.browser.report.CarPlayReportActivity

class ReportCloseClickListener(
        @JvmField val activity: CarPlayReportActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 12246).isSupported) {
            return
        }
        activity.finish()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
