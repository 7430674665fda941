package app.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * A confirm dialog with a title, a message and two buttons.
 */
class ConfirmDialogBuilder(private val context: Context) {
    class Params {
        @JvmField
        var title: CharSequence? = null
        @JvmField
        var message: CharSequence? = null
        @JvmField
        var positiveText: CharSequence? = null
        @JvmField
        var positiveListener: DialogInterface.OnClickListener? = null
        @JvmField
        var negativeText: CharSequence? = null
        @JvmField
        var negativeListener: DialogInterface.OnClickListener? = null
    }

    @JvmField
    val params = Params()

    fun setMessage(messageId: Int) = apply { params.message = context.getText(messageId) }

    fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?) = apply {
        params.positiveText = context.getText(textId)
        params.positiveListener = listener
    }

    fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener?) = apply {
        params.negativeText = context.getText(textId)
        params.negativeListener = listener
    }

    fun show(): AlertDialog = AlertDialog.Builder(context)
        .setTitle(params.title)
        .setMessage(params.message)
        .setPositiveButton(params.positiveText, params.positiveListener)
        .setNegativeButton(params.negativeText, params.negativeListener)
        .show()
}
