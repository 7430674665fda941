package app.qrlogin

/**
 * Told when a QR sign-in has finished, the user is loaded and the page that showed the code can
 * close.
 */
interface QrLoginCallback {
    fun onClose()
}
