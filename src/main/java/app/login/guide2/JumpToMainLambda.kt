/*
 * Step that takes a weak holder of a QR view component and schedules work through
 * AsyncTasks.uiThread. The scheduled step logs and asks the captured component's presenter to
 * fetch a new QR code.
 */
package app.login.guide2

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.account.ui.QRCodeViewComponent
import app.qrlogin.QrLoginPresenter
import app.concurrent.AsyncTasks
import app.concurrent.WeakHolder

/**
 * component is held strongly for as long as this object lives, independent of the weak holder
 * given to invoke.
 */
class JumpToMainLambda(private val component: QRCodeViewComponent) :
    (WeakHolder<QRCodeViewComponent>) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(weakHolder: WeakHolder<QRCodeViewComponent>) {
        if (PatchProxy.proxy(
                arrayOf(weakHolder),
                this,
                changeQuickRedirect,
                false,
                12145
            ).isSupported
        ) {
            return
        }
        // The weak holder only gates the call; the QR code is fetched for the strongly captured
        // component, not component1.
        AsyncTasks.uiThread(weakHolder) { component1 ->
            if (PatchProxy.proxy(
                    arrayOf(component1),
                    this,
                    changeQuickRedirect,
                    false,
                    12144
                ).isSupported
            ) {
                return@uiThread
            }
            // Despite the log text, no activity is started here; the step only calls fetchQrCode,
            // and nothing happens if presenter is null.
            Logger.d("LoginLog", "after fetchUserInfo, jump to main activity ")
            (component.presenter as QrLoginPresenter?)?.fetchQrCode()
        }
    }
}
