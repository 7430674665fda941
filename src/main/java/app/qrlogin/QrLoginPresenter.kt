package app.qrlogin

import app.mvp.BasePresenter
import app.net.json.JsonApi
import bolts.Continuation
import bolts.Task
import sdk.account.qrcode.QrCodeInfo
import sdk.account.qrcode.QrCodeStatus

/**
 * Fetches a sign-in QR code from the sign-in service and polls the status of its token; each
 * answer reaches the bound view on the main thread.
 */
class QrLoginPresenter : BasePresenter<QrLoginView>() {

    fun fetchQrCode() {
        Task.callInBackground { JsonApi.requestGetAs(0, QR_CODE_URL, QrCodeInfo::class.java, "data", null) }
            .continueWith(Continuation<QrCodeInfo?, Unit> { task ->
                val view = view ?: return@Continuation
                if (task.isFaulted) view.onQrCodeFailed() else view.onQrCodeLoaded(task.result)
            }, Task.UI_THREAD_EXECUTOR)
    }

    fun checkQrCodeStatus(token: String) {
        Task.callInBackground { JsonApi.requestGetAs(0, "$CHECK_URL?token=$token", QrCodeStatus::class.java, "data", null) }
            .continueWith(Continuation<QrCodeStatus?, Unit> { task ->
                val view = view ?: return@Continuation
                val status = task.result
                if (task.isFaulted || status == null) view.onError(task.error ?: NullPointerException("no status")) else view.onStatusSuccess(status)
            }, Task.UI_THREAD_EXECUTOR)
    }

    companion object {
        const val QR_CODE_URL = "https://api.example/passport/web/get_qrcode/"
        const val CHECK_URL = "https://api.example/passport/web/check_qrconnect/"
    }
}
