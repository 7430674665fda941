/*
 * Dismisses the dialog whose button was pressed, whichever button it was; a null dialog is
 * ignored.
 */
package app.carplay.settings

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
