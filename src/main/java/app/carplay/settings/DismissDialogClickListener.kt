/*
 * Dismisses the dialog whose button was pressed; a null dialog is ignored.
 */
package app.carplay.settings

import android.content.DialogInterface

object DismissDialogClickListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    dialog?.dismiss()
  }
}
