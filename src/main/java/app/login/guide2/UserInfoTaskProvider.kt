/*
 * Produces a Runnable that asks the component's presenter to check the status of the current QR
 * code token. The token is read when the Runnable runs, not when it is created, so a token set in
 * between is the one checked.
 */
package app.login.guide2

import android.text.TextUtils
import app.qrlogin.QrLoginPresenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.account.ui.QRCodeViewComponent

class UserInfoTaskProvider(@JvmField val component: QRCodeViewComponent) : () -> Runnable {
    override fun invoke(): Runnable {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12149)
        if (result.isSupported) {
            return result.result as Runnable
        }
        return object : Runnable {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12148).isSupported) {
                    return
                }
                // TextUtils.isEmpty is true for both null and zero length, so either skips the
                // check; a null presenter also makes the run do nothing.
                if (!TextUtils.isEmpty(component.token)) {
                    (component.presenter as QrLoginPresenter?)?.checkQrCodeStatus(component.token)
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
