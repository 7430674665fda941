/*
 * Shows a privacy dialog whose subtitle holds two tappable links, each opening
 * CarplayContainerActivity with from_type 4 or 5. The agree and refuse buttons go to
 * PrivacyAgreeListener and PrivacyRefuseListener, which call back into notifyShown and
 * notifyDismissed. Gaining window focus pauses the player, and agreeing later either rebinds the
 * player surface or resumes it. Back press and refusal both quit the app.
 */
package app.patch4

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bytedance.common.utility.Logger
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.setting.view.CarplayContainerActivity
import app.flow.reducer.PlayerController
import app.launch.AppQuitUtils
import app.qrlogin.monitor.QrLoginMonitor
import app.ui.error.ClickCounter

/**
 * Display privacy policy dialog
 */
class PrivacyDialog(context: Context) : Dialog(context) {

  companion object {
    /**
     * Used by the dialog's own methods; each nested span class has its own field.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  fun notifyDismissed() {
    if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19124).isSupported) {
      return
    }
    // Reached from onBackPressed and from PrivacyRefuseListener, so both exits quit the app.
    AppQuitUtils.quitApp(null)
  }

  internal fun notifyShown() {
    if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19127).isSupported) {
      return
    }
    // If the player is in none of the starting, preparing or playing states, its surface is
    // rebound at lastPlayerPosition; otherwise playback resumes, undoing the pause made in
    // onWindowFocusChanged.
    if (!PlayerController.isStartingState() && !PlayerController.isPreparingState() && !PlayerController.isPlayingState()) {
      PlayerController.rebindSurface(PlayerController.lastPlayerPosition)
    } else {
      PlayerController.resume()
    }
  }

  public override fun onBackPressed() {
    if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19125).isSupported) {
      return
    }
    // With setCancelable(false), super.onBackPressed does not cancel the dialog, so the explicit
    // dismiss is what closes it before the app quits.
    super.onBackPressed()
    dismiss()

    notifyDismissed()
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 19122)
            .isSupported
    ) {
      return
    }
    super.onCreate(savedInstanceState)
    setContentView(R.layout.dialog_privacy)
    // Neither the back key on its own nor an outside touch can close the dialog; only the buttons
    // and onBackPressed do.
    setCancelable(false)
    setCanceledOnTouchOutside(false)

    // Does not use animation when show/dismiss.
    val window = window
    window?.setWindowAnimations(R.style.carplay_dialog_no_animation)
    // Both steps look up views in the layout set above, and the !! on findViewById throws if an id
    // is missing.
    setupProtocolText()
    setupOperations()
  }

  private fun setupProtocolText() {
    if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19129).isSupported) return

    val main =
      context.getString(R.string.privacy_dialog_protocol)
    val sub =
      context.getString(R.string.privacy_dialog_policy)
    val all =
      context.getString(R.string.privacy_dialog_subTitle)
    val ssb = SpannableString(all)
    // Example: in the subtitle "Read A and B" with the text "A", the start is 5 and the end is 6.
    // If a link text is missing, indexOf gives -1 and setSpan throws for a negative start.
    val subProtocolStartIndex = all.indexOf(main)
    val subProtocolEndIndex = subProtocolStartIndex + main.length
    val privacyPolicyStartIndex = all.indexOf(sub)
    val privacyPolicyEndIndex = privacyPolicyStartIndex + sub.length
    // The color spans and the click spans cover the same ranges, so the colored text is exactly
    // the tappable text.
    val defaultForegroundColor = ContextCompat.getColor(context, R.color.link_text)
    ssb.setSpan(
      ForegroundColorSpan(defaultForegroundColor), all.indexOf(main), subProtocolEndIndex,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    ssb.setSpan(
      ForegroundColorSpan(context.resources.getColor(R.color.link_text)),
      privacyPolicyStartIndex,
      privacyPolicyEndIndex,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    ssb.setSpan(
      PrivacyProtocolSpan(
        this
      ), subProtocolStartIndex, subProtocolEndIndex,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    ssb.setSpan(
      PrivacyPolicySpan(
        this
      ), privacyPolicyStartIndex, privacyPolicyEndIndex,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    val content = findViewById<DmtTextView>(R.id.sub_title)!!
    // Without LinkMovementMethod, the ClickableSpans would not receive taps.
    content.movementMethod = LinkMovementMethod.getInstance()
    content.text = ssb
  }

  private fun setupOperations() {
    if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19121).isSupported) return

    val agree = findViewById<TextView>(R.id.agree)!!
    val refuse = findViewById<TextView>(R.id.refuse)!!
    // Each listener holds this dialog so it can dismiss it and call notifyShown or
    // notifyDismissed.
    agree.setOnClickListener(PrivacyAgreeListener(this))
    refuse.setOnClickListener(PrivacyRefuseListener(this))
  }

  public override fun onWindowFocusChanged(hasFocus: Boolean) {
    if (PatchProxy.proxy(arrayOf<Any>(hasFocus), this, changeQuickRedirect, false, 19128).isSupported) {
      return
    }
    super.onWindowFocusChanged(hasFocus)
    // Runs each time focus is gained, for example again after a link's activity closes, so the
    // pause and the already_shown report can repeat.
    if (hasFocus) {
      PlayerController.pause()

      QrLoginMonitor.reportServiceResult(
        "privacy_dialog",
        "already_shown"
      )
    }
  }

  /**
   * Opens the protocol page with from_type 4.
   */
  class PrivacyProtocolSpan(private val dialog: PrivacyDialog) : ClickableSpan() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    public override fun onClick(widget: View) {
      if (PatchProxy.proxy(arrayOf<Any>(widget), this, changeQuickRedirect, false, 19117)
              .isSupported
      ) {
        return
      }
      // When ClickCounter.hasReachedCount(widget, 2) is true, the tap is ignored.
      if (ClickCounter.hasReachedCount(widget, 2)) {
        return
      }
      Logger.d(
        "PrivacyDialog",
        "onclick protocol"
      )
      val intent = Intent(
        dialog.context,
        CarplayContainerActivity::class.java
      )
      intent.putExtra("from_type", 4)
      dialog.context.startActivity(intent)
    }

    public override fun updateDrawState(ds: TextPaint) {
      if (PatchProxy.proxy(arrayOf<Any>(ds), this, changeQuickRedirect, false, 19118).isSupported) {
        return
      }
      // Super is not called, so the ForegroundColorSpan color stays and only the underline is
      // removed.
      ds.isUnderlineText = false
    }
  }

  /**
   * Works like PrivacyProtocolSpan, but covers the policy text and sends from_type 5.
   */
  class PrivacyPolicySpan(private val dialog: PrivacyDialog) :
      ClickableSpan() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    public override fun onClick(widget: View) {
      if (PatchProxy.proxy(arrayOf<Any>(widget), this, changeQuickRedirect, false, 19115)
              .isSupported
      ) {
        return
      }
      if (ClickCounter.hasReachedCount(widget, 2)) {
        return
      }
      Logger.d(
        "PrivacyDialog",
        "onclick policy"
      )
      val intent = Intent(
        dialog.context,
        CarplayContainerActivity::class.java
      )
      intent.putExtra("from_type", 5)
      dialog.context.startActivity(intent)
    }

    public override fun updateDrawState(ds: TextPaint) {
      if (PatchProxy.proxy(arrayOf<Any>(ds), this, changeQuickRedirect, false, 19116).isSupported) {
        return
      }
      ds.isUnderlineText = false
    }
  }

}
