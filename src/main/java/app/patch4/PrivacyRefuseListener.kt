/*
 * Handles a tap on the refuse button: it closes the dialog, stores the refusal in PrivacyPolicy,
 * reports statistic code 2 and then quits the app through the dialog.
 */
package app.patch4

import android.view.View
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * This listener will refuse privacy policy and close the app.
 */
class PrivacyRefuseListener(private val dialog: PrivacyDialog) :
    View.OnClickListener {

  override fun onClick(v: View?) {
    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 19120).isSupported) {
      return
    }
    Logger.d(
      "PrivacyDialog",
      "Policy refused!"
    )
    dialog.dismiss()
    PrivacyPolicy.notifyDisagree()

    PrivacyStatsHelper.reportStatistics(
      2,
      "privacy_dialog"
    )

    // Quitting comes last, so the refusal is stored and reported before the app exits.
    dialog.notifyDismissed()
  }

  companion object {

      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
  }

}
