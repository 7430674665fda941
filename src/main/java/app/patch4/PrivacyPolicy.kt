package app.patch4

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.core.content.edit
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.app.AwemeApplication
import app.concurrent.ActivityTracker
import app.qrlogin.monitor.QrLoginMonitor
import app.splash.SplashActivity
import d.s.a.tasks.ActivityUtils
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

@Suppress("TooManyFunctions")
object PrivacyPolicy {
  private const val PRIVACY_POLICY_AGREED = "privacy_policy_agreed"
  private const val PRIVACY_POLICY_DISAGREED = "privacy_policy_disagreed"

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  /**
   * Read once when the object initializes. agreed caches the stored flag, and markAsAgreed updates
   * both the cache and the preferences.
   */
  private val preferences = AwemeApplication.getApplication().getSharedPreferences("aweme_iot_privacy_policy_status", Context.MODE_PRIVATE)

  @JvmField
  var agreed = preferences.getBoolean(PRIVACY_POLICY_AGREED, false)
  /**
   * CopyOnWriteArrayList lets listeners be added while notifyAgree iterates, without
   * ConcurrentModificationException.
   */
  private val listeners = CopyOnWriteArrayList<PrivacyPolicyCallback?>()
  private var currentDialog: PrivacyDialog? = null

  /**
   * True only while a dialog exists and is showing. A dismissed dialog still held in currentDialog
   * reads false.
   */
  private val isDialogShowing: Boolean
      get() {
          val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19138)
          return if (result.isSupported) {
              result.result as Boolean
          } else currentDialog != null && currentDialog!!.isShowing
      }

  /**
   * Register a callback, which will be invoked when the policy is accepted,
   * or immediately if it has already been accepted.
   *
   * @param listener the listener to add
   */
  fun addListener(listener: PrivacyPolicyCallback) {
    if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 19136).isSupported) {
      return
    }
    // A listener added after agreement is called at once and never stored.
    if (agreed) {
      listener.onPolicyResolved()
    } else {
      listeners.add(listener)
    }
  }

  /**
   * Clears the current dialog, notifies and removes the listeners, then
   * hands the current activity to [ActivityUtils].
   */
  internal fun notifyAgree() {
    if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19140).isSupported) {
      return
    }
    // Each stored listener is called once and then dropped.
    currentDialog = null
    listeners.forEach { it?.onPolicyResolved() }
    listeners.clear()
    ActivityUtils.onPrivacyAgreed(ActivityTracker.getCurrentActivity())
  }

  /**
   * Clears the current dialog and marks the policy as disagreed
   */
  internal fun notifyDisagree() {
    if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19141).isSupported) {
      return
    }
    // agreed stays false here, and the disagreed flag is stored separately.
    currentDialog = null
    markAsDisagreed()
  }

  /**
   * Stops watching activities for showing the dialog.
   */
  internal fun unregisterLifecycleCallbacks() {
    if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19133).isSupported) return

    AwemeApplication.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
  }

  /**
   * Records the user has agreed on the privacy policy into preferences.
   */
  @JvmStatic
  internal fun markAsAgreed() {
    if (PatchProxy.proxy(arrayOfNulls(0), null, changeQuickRedirect, true, 19137).isSupported) return

    agreed = true
    preferences.edit {
      putBoolean(PRIVACY_POLICY_AGREED, true)
    }
  }

  /**
   * User has disagreed on the privacy policy when he is prompted.
   */
  private fun markAsDisagreed() {
    if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19134).isSupported) return

    preferences.edit {
      putBoolean(PRIVACY_POLICY_DISAGREED, true)
    }
  }

  /**
   * Check whether the user has disagreed on the privacy policy
   */
  fun hasDisagreed(): Boolean {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19132)
    return if (result.isSupported) {
      // Nothing in this object clears the disagreed flag, so it stays true after a later
      // agreement.
      result.result as Boolean
    } else preferences.getBoolean(PRIVACY_POLICY_DISAGREED, false)
  }

  /**
   * Callback to notify the policy has been agreed.
   */
  interface PrivacyPolicyCallback {
    /**
     * Callback invoked once the privacy policy has been agreed.
     */
    fun onPolicyResolved()
  }

  /**
   * Application's activity callbacks: shows the dialog when an activity
   * resumes, and dismisses it when its owner activity is destroyed.
   */
  @JvmField
  val lifecycleCallbacks: Application.ActivityLifecycleCallbacks = PrivacyActivityCallbacks()

  /**
   * Runs each task once the policy is agreed: at once when it already is.
   */
  @JvmField
  val deferred = Executor { task ->
    addListener(object : PrivacyPolicyCallback {
      override fun onPolicyResolved() = task.run()
    })
  }

  private class PrivacyActivityCallbacks : Application.ActivityLifecycleCallbacks {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onActivityResumed(activity: Activity) {
      if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 19131).isSupported) return

      // Shows the dialog on any resumed activity except SplashActivity. The isDialogShowing check
      // keeps a second dialog from opening while one is visible.
      if (!agreed && !isDialogShowing && activity !is SplashActivity) {
        QrLoginMonitor.reportServiceResult(
          "privacy_dialog",
          "should_show"
        )
        // should_show is logged even when activity is null, but no dialog is created then.
        if (activity != null) {
          Logger.d("PrivacyDialogHelper", "Privacy dialog to show")
          currentDialog = PrivacyDialog(activity)
          currentDialog?.show()

          PrivacyStatsHelper.reportStatistics(0, "homepage_feed")
        }
      }
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {
      if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 19130).isSupported) return

      // Dismisses only when the destroyed activity owns the showing dialog, so its window is not
      // leaked. Dialog sets ownerActivity only when built with an Activity context.
      if (activity == currentDialog?.ownerActivity && isDialogShowing) {
        currentDialog?.dismiss()
      }
    }
  }

}
