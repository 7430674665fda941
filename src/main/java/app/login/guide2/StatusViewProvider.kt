/*
 * Supplies the component's internal DmtStatusView after giving it a builder made from the given
 * context, so callers receive a view that is already configured. Each invoke looks the view up
 * again and sets a fresh builder on it.
 */
package app.login.guide2

import android.content.Context
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.account.ui.QRCodeViewComponent

class StatusViewProvider(@JvmField val component: QRCodeViewComponent, @JvmField val context: Context) : () -> DmtStatusView {
    override fun invoke(): DmtStatusView {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12150)
        if (result.isSupported) {
            return result.result as DmtStatusView
        }
        // Assumes the component view is inflated and contains login_internal_status_view; otherwise the
        // non-null return fails.
        val view = component.getView().findViewById<DmtStatusView>(R.id.login_internal_status_view)
        // The builder is made from the context held by this provider, not from the view's own
        // context.
        view.setBuilder(DmtStatusView.a.a(context))
        return view
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
