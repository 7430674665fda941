/*
 * Handles the logout dialog's confirm button. Offline, the click is ignored and the dialog stays
 * open. Online, it logs "confirm", registers the owner as an account listener, asks the session
 * manager to log out, and then dismisses and clears the owner's logoutDialog.
 */
package app.carplay.settings

import android.content.DialogInterface
import app.carplay.feed.ui.CarPlayBaseFragment
import com.ss.android.common.util.NetworkUtils
import garrenex.session.listener.GarrenexSessionManager

class ConfirmClickListener(private val owner: CarPlayBaseFragment)
    : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        val context = owner.requireContext()
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return
        }
        CarPlayBaseFragment.logDialogAction(owner, "confirm")
        // The owner is registered before logout is called, so it is in place for any account
        // change that logout reports.
        GarrenexSessionManager.getInstance().addAccountListener(owner)
        GarrenexSessionManager.getInstance().logout()

        owner.logoutDialog?.dismiss()
        owner.logoutDialog = null
    }
}
