/*
 * Handles a tap on the agree button: it stores agreement, stops the per-activity dialog check,
 * closes the dialog, restores playback, notifies PrivacyPolicy listeners and reports statistics.
 */
package app.patch4

import android.view.View
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * This listener will accept privacy policy and dismiss the dialog.
 */
class PrivacyAgreeListener(private val dialog: PrivacyDialog) :
    View.OnClickListener {

  override fun onClick(v: View?) {
    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 19119).isSupported) {
      return
    }
    Logger.d(
      "PrivacyDialog",
      "Policy agreed!"
    )
    PrivacyPolicy.markAsAgreed()
    PrivacyPolicy.unregisterLifecycleCallbacks()

    dialog.dismiss()
    dialog.notifyShown()
    PrivacyPolicy.notifyAgree()

    // Reports 3 when a refusal was stored earlier and the user now agrees, otherwise 1.
    PrivacyStatsHelper.reportStatistics(
      if (PrivacyPolicy.hasDisagreed()) 3 else 1,
      "privacy_dialog"
    )
  }

  companion object {

      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
  }

}
