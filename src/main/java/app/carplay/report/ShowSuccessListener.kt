/*
 * Dismiss callback that ignores the result code and posts a successful CarPlayReportFinishedEvent
 * for the reported item on the default EventBus.
 */
package app.carplay.report

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.greenrobot.eventbus.EventBus

class ShowSuccessListener(private val event: ReportState2) : FragmentDismisser.DismissCallback {

    override fun onResult(option: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(option), this, changeQuickRedirect, false, 13245).isSupported) {
            return
        }

        // The stored state must be a ShowSuccess, because the cast throws ClassCastException for
        // any other ReportState2 subtype.
        EventBus.getDefault().post(CarPlayReportFinishedEvent(true, (event as ReportState2.ShowSuccess).aid))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
