package app.widget.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * A shown confirm dialog (title, message, allow and disallow buttons), built by
 * [ConfirmDialogBuilder].
 */
class GeoPromptDialog private constructor(private val dialog: AlertDialog) {
    val isShowing: Boolean
        get() = dialog.isShowing

    fun dismiss() {
        dialog.dismiss()
    }

    class Params {
        @JvmField
        var title: CharSequence? = null
        @JvmField
        var message: CharSequence? = null
        @JvmField
        var cancelable = true
        @JvmField
        var positiveText: CharSequence? = null
        @JvmField
        var positiveListener: DialogInterface.OnClickListener? = null
        @JvmField
        var negativeText: CharSequence? = null
        @JvmField
        var negativeListener: DialogInterface.OnClickListener? = null
    }

    /**
     * Shows nothing without a context: show() then throws.
     */
    class ConfirmDialogBuilder(private val context: Context?) {
        @JvmField
        val params = Params()

        fun setTitle(titleId: Int) = apply { params.title = context?.getText(titleId) }

        fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?) = apply {
            params.positiveText = context?.getText(textId)
            params.positiveListener = listener
        }

        fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener?) = apply {
            params.negativeText = context?.getText(textId)
            params.negativeListener = listener
        }

        fun show(): GeoPromptDialog {
            val dialog = AlertDialog.Builder(requireNotNull(context) { "no context for the dialog" })
                .setTitle(params.title)
                .setMessage(params.message)
                .setCancelable(params.cancelable)
                .setPositiveButton(params.positiveText, params.positiveListener)
                .setNegativeButton(params.negativeText, params.negativeListener)
                .show()
            return GeoPromptDialog(dialog)
        }
    }
}
