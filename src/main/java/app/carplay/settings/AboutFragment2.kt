/*
 * Drives the about screen of the settings. When the view is created, and whenever the fragment is
 * shown again, it measures the cache directories and fills the clear-cache row and the version
 * text. It then wires each row to a small listener class that calls back into one of its internal
 * methods. Those methods either open a sub-page, by hiding fragments and adding a new one to
 * sub_fragment_container on the back stack, or show the clear-cache dialog. Views are looked up
 * through viewCache, which onDestroyView must empty.
 */
package app.carplay.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import d.s.a.executor.MainExecutor
import app.launch.DebugFlags
import app.launch.FileUtils
import com.ss.android.ugc.aweme.util.CacheSizeCalculator
import app.view.anim.NetworkUtils2
import d.s.a.tasks.ActivityTracker
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.setting.SettingItem
import app.dialog.DmtDialog.AlertDialogBuilder
import f.v.t

class AboutFragment2 : BaseFragment() {
  companion object {
    private const val TAG = "AboutFragment"
  }

  /**
   * Formatted cache size from the last successful loadCacheSize. It is null until one succeeds,
   * and it stays unchanged when a later calculation throws.
   */
  private var cacheSize: String? = null
  /**
   * Time of the previous tap on the version text, paired with tapCount, the number of quick taps
   * in a row; only enterDebugPage reads or resets them.
   */
  private var lastTapTime: Long = 0
  private var tapCount = 0
  /**
   * Internal so ClearCacheConfirmListener can dismiss it and set it to null after clearing; null
   * means the next clearCache builds a new dialog.
   */
  internal var clearCacheDialog: Dialog? = null

  /**
   * Maps a view id to the view found in the current view hierarchy; entries belong to that
   * hierarchy, so onDestroyView empties the map.
   */
  private val viewCache: HashMap<Int, View> by lazy {
    HashMap<Int, View>()
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    // Refreshes on becoming visible again, so a size or version changed while hidden is picked up.
    if (!hidden) {
      loadCacheSize()
      refreshSettingsView()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The size must be loaded before refreshSettingsView, which writes it into the clear-cache
    // row.
    loadCacheSize()
    refreshSettingsView()
    initEvent()

    (findCachedView(R.id.item_flow_statistic) as SettingItem).visibility = View.GONE
  }

  /**
   * Returns the cached view, or else looks it up in the fragment's view and caches it. A null
   * result (no view yet, or an unknown id) is not cached, so a later call tries again. Callers
   * cast the result with as, so every id they pass must exist in fragment_carplay_about.
   */
  fun findCachedView(resId: Int): View? {
    return viewCache[resId] ?: run {
      view?.findViewById<View>(resId)?.also { viewCache[resId] = it }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_carplay_about, container, false)
  }

  private fun loadCacheSize() {
    // Runs inside the calling lifecycle callback; an exception is only printed, leaving cacheSize
    // as it was.
    try {
      cacheSize = CacheSizeCalculator.calculate(FileUtils.getInternalCacheDir(), FileUtils.getExternalCacheDir())
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  private fun refreshSettingsView() {
    // Shows cacheSize on the clear-cache row, or the fixed text 0.00MB when t.X(cacheSize) returns
    // true.
    if (!t.X(cacheSize)) {
      (findCachedView(R.id.item_clear_cache) as SettingItem).setRightTxt(
        cacheSize
      )
    } else {
      (findCachedView(R.id.item_clear_cache) as SettingItem).setRightTxt(
        "0.00MB"
      )
    }
    (findCachedView(R.id.tv_version) as TextView).visibility = View.VISIBLE
    refreshVersionText()
    // When DebugFlags.isDebugEnabled() is true, the version text also takes taps that feed
    // enterDebugPage; setOnClickListener replaces the listener set by an earlier refresh.
    if (DebugFlags.isDebugEnabled()) {
      (findCachedView(R.id.tv_version) as TextView).setOnClickListener {
        enterDebugPage()
      }
    }
  }

  private fun refreshVersionText() {
    // The text is not set here: VersionTextUpdater reads the version name, then posts the update
    // through MainExecutor.post and drops it unless the fragment is resumed.
    MainExecutor.execute(VersionTextUpdater(this))
  }

  /**
   * Each row gets a listener holding this fragment that only calls the matching internal method;
   * for example, a tap on item_clear_cache reaches clearCache.
   */
  private fun initEvent() {
    (findCachedView(R.id.item_community_self_discipline_item) as SettingItem).setOnSettingItemClickListener(
      CommunityRegulationClickListener(this)
    )

    (findCachedView(R.id.item_user_protocol) as SettingItem).setOnSettingItemClickListener(
      UserProtocolClickListener(this)
    )

    (findCachedView(R.id.item_privacy_policy) as SettingItem).setOnSettingItemClickListener(
      PrivacyPolicyClickListener(this)
    )

    (findCachedView(R.id.item_about_awe) as SettingItem).setOnSettingItemClickListener(
      AboutAweClickListener(this)
    )

    (findCachedView(R.id.item_clear_cache) as SettingItem).setOnSettingItemClickListener(
      ClearCacheClickListener(this)
    )

    (findCachedView(R.id.item_flow_statistic) as SettingItem).setOnSettingItemClickListener(
      FlowStatisticClickListener(this)
    )
  }

  internal fun enterPrivacyPolicy() {
    val context = requireContext()
    // When the network check fails, the method returns before anything is hidden or added.
    if (!NetworkUtils2.checkNetworkOrToast(context)) {
      return
    }
    Logger.i(
      TAG,
      "privacyPolicy hide allFragment"
    )
    hideAllFragments(fragmentManager)
    Logger.i(
      TAG,
      "enter privacyPolicy fragment"
    )
    val privacyPolicyFragment = PrivacyPolicyFragment()
    // fragmentManager is null once the fragment is detached, so !! throws; this must only run from
    // a tap while the screen is attached.
    val transaction = fragmentManager!!.beginTransaction()
    transaction.add(
      R.id.sub_fragment_container,
      privacyPolicyFragment,
      "PRIVACY_POLICY"
    )
    // The back-stack entry lets Back remove the added page.
    transaction.addToBackStack("PRIVACY_POLICY")
    transaction.commit()
    // Applies the commit at once, so the new fragment is attached before the log line and before
    // the next tap.
    fragmentManager!!.executePendingTransactions()
    Logger.i(
      TAG,
      "PRIVACY_POLICY fragment add"
    )
  }


  /**
   * Same hide, add, back-stack and immediate-execute sequence as enterPrivacyPolicy, tagged
   * ABOUT_AWE, but without the network check.
   */
  internal fun enterAboutAwe() {
    Logger.i(
      TAG,
      "about hide allFragment"
    )
    hideAllFragments(fragmentManager)
    Logger.i(
      TAG ,
      "about enter fragment"
    )
    val aboutFragment = AboutFragment()
    val transaction = fragmentManager!!.beginTransaction()
    transaction.add(
      R.id.sub_fragment_container,
      aboutFragment,
      "ABOUT_AWE"
    )
    transaction.addToBackStack("ABOUT_AWE")
    transaction.commit()
    fragmentManager!!.executePendingTransactions()
    Logger.i(
      TAG ,
      "ABOUT_AWE fragment add"
    )
  }

  internal fun clearCache() {
    // The dialog is built on the first tap and shown on every tap if not already showing.
    if (clearCacheDialog == null) {
      val builder = AlertDialogBuilder(activity)
      // The theme is set on the builder before create, so it applies to the built dialog.
      builder.themeResId = android.R.style.Theme_Material_Dialog
      clearCacheDialog = builder
        .setTitle(R.string.clear_cache)
        .setNegativeButton(R.string.cancel, DismissDialogClickListener, true)
        .setPositiveButton(R.string.clear_cache_confirm, ClearCacheConfirmListener(this))
        .create().build()
    }
    // Prevents a second show while the same dialog is still on screen from an earlier tap.
    if (!clearCacheDialog!!.isShowing) {
      clearCacheDialog!!.show()
    }
  }

  /**
   * Same sequence as enterAboutAwe, tagged FLOW_STATISTIC, also without a network check.
   */
  internal fun enterFlowStatistic() {
    Logger.i(
      TAG ,
      "flowStatistic hide allFragment"
    )
    hideAllFragments(fragmentManager)
    Logger.i(
      TAG ,
      "flowStatistic enter Fragment"
    )
    val flowFragment = FlowStatisticFragment()
    val transaction = fragmentManager!!.beginTransaction()
    transaction.add(R.id.sub_fragment_container, flowFragment, "FLOW_STATISTIC")
    transaction.addToBackStack("FLOW_STATISTIC")
    transaction.commit()
    fragmentManager!!.executePendingTransactions()
    Logger.i(
      TAG ,
      "FLOW_STATISTIC fragment add"
    )
  }

  // Several quick taps on the version text show the current user info
  private fun enterDebugPage() {
    // The first tap after a gap of 500 ms or more sets tapCount to 0, and each tap within 500 ms
    // of the previous one adds 1, so the fifth quick tap reaches 4. Because lastTapTime starts at
    // 0, the very first tap always resets the count.
    if (System.currentTimeMillis() - lastTapTime < 500) {
      ++tapCount
    } else {
      tapCount = 0
    }
    if (tapCount >= 4) {
      (findCachedView(R.id.tv_version) as TextView).setVisibility(View.VISIBLE)
      // A null device id becomes an empty string, so the format still gets both arguments.
      var _version: String = ActivityTracker.getDeviceId() ?: ""
      (findCachedView(R.id.tv_version) as TextView).text =
        getString(
          R.string.setting_user_info, *arrayOf(
            UserManager.inst()
              .getCurUserId(), _version
          )
        )
      // After this reset, four more taps, each within 500 ms, show the info again.
      tapCount = 0
    }
    // Updated on every tap, whether or not the info was shown, so the 500 ms gap is always
    // measured from the previous tap.
    lastTapTime = System.currentTimeMillis()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dismissed and dropped so a later clearCache builds a new dialog, instead of reusing one tied
    // to this view's lifetime.
    if (clearCacheDialog != null) {
      clearCacheDialog!!.dismiss()
    }
    clearCacheDialog = null
    // Cached views belong to the hierarchy just destroyed; keeping them would make findCachedView
    // return stale views after the view is created again.
    clearViewCache()
  }

  override fun clearViewCache() {
    viewCache.clear()
  }
}
