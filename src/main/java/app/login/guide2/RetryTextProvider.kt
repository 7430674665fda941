/*
 * Supplies the retry TextView from the component's view and also installs a click listener on the
 * component. A click first updates the status view with (false, null, true), then resets the QR
 * code unless a second PatchProxy check reports that call as supported.
 */
package app.login.guide2

import android.view.View
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.account.ui.QRCodeViewComponent

class RetryTextProvider(@JvmField val component: QRCodeViewComponent) : () -> TextView {
    override fun invoke(): TextView {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12153)
        if (result.isSupported) {
            return result.result as TextView
        }
        val view = component.getView().findViewById<TextView>(R.id.login_status_retry_text)
        // The listener is set on the component itself, not on the returned TextView, and each
        // invoke sets it again.
        component.setOnClickListener(object : View.OnClickListener {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 12152).isSupported) {
                    return
                }
                // This runs on every click, whatever the outcome of the reset check below.
                component.updateStatusView(false, null, true)
                // Unlike the other checks, this one passes the component with a null receiver and
                // a true flag; resetQrCode runs only when this call is not supported.
                if (!PatchProxy.proxy(arrayOf<Any?>(component), null, changeQuickRedirect, true, 12160).isSupported) {
                    component.resetQrCode()
                }
            }
        })
        return view
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
