/*
 * Failure callback for the user query made after a QR login succeeds. It logs the failure, then
 * reports a FETCH_USER_INFO stage error with outcome "fail" and an error code resolved from the
 * throwable.
 */
package app.login.guide2

import app.concurrent.WeakHolder
import app.qrlogin.monitor.QrLoginMonitor
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.account.ui.QRCodeViewComponent

object QueryUserFailureHandler : (WeakHolder<QRCodeViewComponent>, Throwable) -> Unit {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(receiver: WeakHolder<QRCodeViewComponent>, throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(receiver, throwable), this, changeQuickRedirect, false, 12146).isSupported) {
            return
        }
        Logger.i("LoginLog", "after login success, query user failed")
        // The safe cast yields null for a Throwable that is not an Exception, such as an Error, so
        // resolveErrorCode then receives null.
        QrLoginMonitor.reportStageError(QRCodeViewComponent.QrCodeAction.FETCH_USER_INFO, "fail", QrLoginMonitor.resolveErrorCode(throwable as? Exception))
    }
}
