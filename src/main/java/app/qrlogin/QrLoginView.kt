package app.qrlogin

import app.mvp.BaseMvpView
import sdk.account.qrcode.QrCodeInfo
import sdk.account.qrcode.QrCodeStatus

/**
 * What the QR sign-in presenter reports: a new code (or none), a failed fetch, each polled status
 * of the shown code, and a failed poll.
 */
interface QrLoginView : BaseMvpView {
    fun onQrCodeLoaded(data: QrCodeInfo?)

    fun onQrCodeFailed()

    fun onStatusSuccess(data: QrCodeStatus)

    fun onError(e: Throwable)
}
