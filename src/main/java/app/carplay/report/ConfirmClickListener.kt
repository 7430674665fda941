/*
 * Dialog button handler that closes the dialog, then passes the dismisser's selectedIndex, read at
 * click time, to the optional callback.
 */
package app.carplay.report

import android.content.Context
import android.content.DialogInterface

class ConfirmClickListener(
    private val dismisser: FragmentDismisser,
    context: Context,
    private val callback: FragmentDismisser.DismissCallback?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, p1: Int) {
        dialog.dismiss()
        callback?.onResult(dismisser.selectedIndex)
    }
}
