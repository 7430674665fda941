/*
 * Logs the "other" action when a dialog is cancelled without a button being pressed, such as by a
 * back press.
 */
package app.carplay.settings

import android.content.DialogInterface
import app.carplay.feed.ui.CarPlayBaseFragment

class CancelDialogListener(private val owner: CarPlayBaseFragment) :
        DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface?) {
        CarPlayBaseFragment.logDialogAction(owner, "other")
    }
}
