package app.carplay.feed.ui

import android.app.Dialog
import app.image.fresco.loader.base.BaseFragment
import app.carplay.settings.CancelClickListener
import app.carplay.settings.CancelDialogListener
import app.carplay.settings.ConfirmClickListener
import app.dialog.DmtDialog
import app.log.LogUtils
import app.net.ToastUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.profile.api.UserManager
import garrenex.session.listener.AccountRefreshListener
import garrenex.session.listener.GarrenexSessionManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class CarPlayBaseFragment : BaseFragment(), AccountRefreshListener {

    /** The logout confirmation this page shows; its confirm button clears it. */
    var logoutDialog: Dialog? = null

    /** Asks to log out: the dialog is built and shown once, then shown again while it is hidden. */
    fun showLogoutDialog() {
        val dialog = logoutDialog
        if (dialog == null) {
            val builder = DmtDialog.AlertDialogBuilder(requireContext()).setTitle(R.string.confirm_logout)
                .setNegativeButton(R.string.cancel, CancelClickListener(this), true)
                .setPositiveButton(R.string.button_ok, ConfirmClickListener(this))
            // The confirm button closes the dialog itself, and only once there is a network.
            builder.positiveKeepOpen = true
            logoutDialog = builder.create().build().apply { setOnCancelListener(CancelDialogListener(this@CarPlayBaseFragment)) }
        } else if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /** The logout asked for from this page has ended: handled once, as the settings activity does. */
    override fun onAccountRefresh(success: Boolean, errorCode: Int) {
        GarrenexSessionManager.getInstance().removeAccountListener(this)
        if (success) {
            UserManager.inst().monitorLogout(null)
            UserManager.inst().postLogoutOperation()
        } else if (isViewCreated()) {
            ToastUtils.show(context, errorCode)
        }
    }

    open fun prepareState() {
        // When an installed patch handles this method, the original body is skipped entirely.
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                12732
            ).isSupported
        ) {
            return
        }
        // Do nothing.
    }

    /** The user is on this page: resumed and not paused since. */
    open fun isInteract(): Boolean = isActive

    override fun afterDestroy() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                12735
            ).isSupported
        ) {
            return
        }
        super.afterDestroy()
        // Runs after the base class finishes its own afterDestroy work, so subclasses can rely on that
        // state.
        prepareState()
    }

    override fun afterPause() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                12734
            ).isSupported
        ) {
            return
        }
        super.afterPause()
        // Cleared only after the base afterPause has run, so base logic still sees the fragment as active.
        isActive = false
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** Logs the user's answer to the logout dialog. */
        @JvmStatic
        fun logDialogAction(owner: CarPlayBaseFragment, action: String) =
            LogUtils.logEvent(owner.context, "log_out_popup", action)
    }
}
