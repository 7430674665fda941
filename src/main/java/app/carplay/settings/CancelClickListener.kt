/*
 * Handles a dialog's cancel button: it dismisses the dialog when one is passed, then logs the
 * "cancel" action against the owning fragment.
 */
package app.carplay.settings

import android.content.DialogInterface
import app.carplay.feed.ui.CarPlayBaseFragment

class CancelClickListener(private val owner: CarPlayBaseFragment)
    : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        di?.dismiss()
        CarPlayBaseFragment.logDialogAction(owner, "cancel")
    }
}
