/*
 * Runnable that asks the component's presenter, cast to QrLoginPresenter, to fetch a QR code. A
 * null presenter makes the run do nothing, and a supported PatchProxy call skips the fetch.
 */
package app.login.guide2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.account.ui.QRCodeViewComponent
import app.qrlogin.QrLoginPresenter

class LoginInfoRequest(@JvmField val component: QRCodeViewComponent) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12151).isSupported) {
            return
        }
        val presenter = component.presenter as QrLoginPresenter?
        presenter?.fetchQrCode()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
