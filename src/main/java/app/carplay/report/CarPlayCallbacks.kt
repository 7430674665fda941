/*
 * Holds optional callbacks a caller can set for success, cancel, dismiss, and error with code and
 * message.
 */
package app.carplay.report

class CarPlayCallbacks {
    @JvmField
    var onSuccess: (() -> Unit)? = null

    @JvmField
    var onCancel: (() -> Unit)? = null
    @JvmField
    var onError: ((Int, String) -> Unit)? = null
    @JvmField
    var onDismiss: (() -> Unit)? = null
}
