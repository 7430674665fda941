/*
 * Dialog button handler that only dismisses the clicked dialog and ignores a null one.
 */
package app.carplay.settings

import android.content.DialogInterface

object DismissDialogListener2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.run {
            dismiss()
        }
    }
}
