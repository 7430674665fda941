/*
 * Top-level CarPlay settings page: onCreate registers the stay-time observer, fills in the
 * cache-size row, wires a listener to each setting row and starts loading the version text on
 * MainExecutor. The companion's static showLogoutDialog and showClearCacheDialog give code that
 * holds the activity a public way into the private tryLogout and showClearCacheDialog. Logging out
 * goes from tryLogout through a network check to a confirmation dialog kept in logoutDialog, and
 * the account result arrives in onAccountRefresh. pageId names the page both for the stay-time
 * component and for the page view reported on each resume.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.bytedance.common.utility.Logger
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import app.net.ToastUtils
import app.carplay.settings.*
import app.dialog.DmtDialog as CommonDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import garrenex.session.listener.AccountRefreshListener
import garrenex.session.listener.GarrenexSessionManager
import com.ss.android.common.util.NetworkUtils
import d.s.a.executor.MainExecutor
import com.ss.android.ugc.aweme.R
import app.tracking.PageTracker
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import app.theme.appearance.flavor.FlavorChecker
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.search.ui.AnalysisStayTimeActivityComponent
import com.ss.android.ugc.aweme.setting.SettingItem
import com.ss.android.ugc.aweme.util.CacheSizeCalculator
import app.launch.FileUtils
import f.v.t
import java.util.HashMap

/**
 * CarPlay 跳转设置的一级界面
 */
class CarplaySettingActivity : AmeSSActivity(), AccountRefreshListener {
    /**
     * Stays null until initClearCacheItem runs, and also stays null when the size calculation
     * throws.
     */
    @JvmField
    var cacheSize: String? = null


    /**
     * Assigned on the first showLogoutDialog call and reused on later calls.
     */
    @JvmField
    var logoutDialog: Dialog? = null

    @JvmField
    val pageId : String = "homepage_setting"
    @JvmField
    val stayTimeComponent = AnalysisStayTimeActivityComponent().apply {
        pageName = pageId
    }

    override fun onAccountRefresh(isLogout: Boolean, code: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isLogout) 1 else 0).toByte(), Integer.valueOf(code)), this, changeQuickRedirect, false, 13575).isSupported) {
            return
        }
        // The listener removes itself before acting, so each registration handles only one
        // refresh.
        GarrenexSessionManager.getInstance().removeAccountListener(this)
        // On logout, monitorLogout runs before postLogoutOperation. Otherwise the code is shown as
        // a toast, but only while the view is still valid.
        if (isLogout) {
            UserManager.inst().monitorLogout(null)
            UserManager.inst().postLogoutOperation()
        } else if (isViewValid) {
            ToastUtils.show(this, code)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 13569).isSupported) {
            return
        }
        super.onCreate(bundle)
        setContentView(R.layout.activity_carplay_setting)
        lifecycle.addObserver(stayTimeComponent)
        initClearCacheItem()
        initFirstPageUI()
        initVersionUI()
    }

    /**
     * 设置一级界面版本号
     */
    private  fun initVersionUI() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13574).isSupported) {
            return
        }
        // The version text is loaded by VersionLoaderTask on MainExecutor rather than inline in
        // onCreate.
        MainExecutor.execute(VersionLoaderTask(this))
    }

    /**
     * 进入一级界面UI初始化
     */
    private fun initFirstPageUI(){
        // The back button and every setting row get a listener that holds this activity, except
        // the flow statistic row, which is hidden instead when FlavorChecker reports portrait.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13573).isSupported) {
            return
        }
        //1.返回键监听
        (findCachedView(R.id.btn_car_play_setting_back) as FrameLayout).setOnClickListener(CarplaySettingFinishListener(this@CarplaySettingActivity))
        //2.账号与安全
        (findCachedView(R.id.si_car_play_account) as SettingItem).setOnSettingItemClickListener(CarplayFirstPageListener(this@CarplaySettingActivity))
        //3.通用设置
        (findCachedView(R.id.si_car_play_general) as SettingItem).setOnSettingItemClickListener(CarplaySecondPageListener(this@CarplaySettingActivity))
        //4.社区规范
        (findCachedView(R.id.si_car_play_community_regulation) as SettingItem).setOnSettingItemClickListener(CarplayThirdPageListener(this@CarplaySettingActivity))
        //5.用户协议
        (findCachedView(R.id.si_car_play_user_protocal) as SettingItem).setOnSettingItemClickListener(CarplayFourthPageListener(this@CarplaySettingActivity))
        //6.隐私政策
        (findCachedView(R.id.si_car_play_privacy) as SettingItem).setOnSettingItemClickListener(ContainerLaunchListener5(this@CarplaySettingActivity))
        //7.关于我们
        (findCachedView(R.id.si_car_play_about_us) as SettingItem).setOnSettingItemClickListener(ContainerLaunchListener6(this@CarplaySettingActivity))
        //8.清除缓存
        (findCachedView(R.id.si_car_play_clean_cache) as SettingItem).setOnSettingItemClickListener(SettingActivityClickListener(this@CarplaySettingActivity))
        //9.流量统计
        if (FlavorChecker.isPortraitOrientation()){
            (findCachedView(R.id.si_car_play_flow_statistic) as SettingItem).visibility=View.GONE
        }else{
            (findCachedView(R.id.si_car_play_flow_statistic) as SettingItem).setOnSettingItemClickListener(ContainerLaunchListener8(this@CarplaySettingActivity))
        }
        //10.退出登录
        (findCachedView(R.id.si_car_play_log_out) as SettingItem).setOnSettingItemClickListener(CarplaySettingClickListener(this))
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13576).isSupported) {
            return
        }
        super.onResume()
        // Reported on every resume, so returning from another screen counts as a new page view.
        PageTracker.reportPageView(pageId)
    }

    /**
     * 无网络时提示，否则显示退出登录确认框
     */
    private fun tryLogout(){
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13570).isSupported) {
            return
        }
        // Without network only a toast is shown and no dialog is built.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, R.string.network_unavailable)
        } else {
            showLogoutDialog()
        }
    }

    /**
     * 显示退出登录确认框
     */
    private fun showLogoutDialog(){
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13567).isSupported) {
            return
        }
        val logoutDialog1 = logoutDialog
        // Nothing happens while the activity is not active. The first call only stores what
        // build() returns; later calls show the stored dialog if it is not already showing.
        if (isActive) {
            if (logoutDialog1 == null) {
                this.logoutDialog = AlertDialogBuilder(this@CarplaySettingActivity).setTitle(R.string.confirm_logout).setNegativeButton(R.string.cancel, DismissDialogListener2, true).setPositiveButton(R.string.button_ok, LogoutConfirmListener(this@CarplaySettingActivity)).create().build()
            } else if (!logoutDialog1.isShowing) {
                logoutDialog1.show()
            }
        }
    }


    private fun AlertDialogBuilder(activity: CarplaySettingActivity): CommonDialog.AlertDialogBuilder {
        val sa = CommonDialog.AlertDialogBuilder(activity)
        // Every dialog built through this helper uses the platform Material dialog theme.
        sa.themeResId = android.R.style.Theme_Material_Dialog
        return sa
    }


    /**
     * 初始化缓存大小的描述
     */
    private fun initClearCacheItem() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13571).isSupported) {
            return
        }

        try {
            // Combines FileUtils.getPrimaryCache() and getSecondaryCache() through
            // CacheSizeCalculator; any exception is printed and leaves cacheSize as it was.
            cacheSize = CacheSizeCalculator.calculate(
                FileUtils.getPrimaryCache(),
                FileUtils.getSecondaryCache()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Logger.d("Kpl", cacheSize)
        // When t.X(cacheSize) is false the computed text goes on the clean-cache row; otherwise
        // the row shows the fixed "0.00MB".
        if (!t.X(cacheSize)) {
            (findCachedView(R.id.si_car_play_clean_cache) as SettingItem).setRightTxt(cacheSize)
        } else {
            (findCachedView(R.id.si_car_play_clean_cache) as SettingItem).setRightTxt("0.00MB")
        }
    }

    /**
     * 显示清除缓存对话框
     */
    private fun showClearCacheDialog(){
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13577).isSupported) {
            return
        }
        try {
            val sa = AlertDialogBuilder(this)
            // The negative button uses DismissDialogListener with negativeKeepOpen set to true;
            // the positive button hands this activity to CleanCacheDialogListener.
            sa.negativeText = "\u53d6\u6d88"
            sa.negativeListener = DismissDialogListener
            sa.negativeKeepOpen = true
            sa.setPositiveButton(
                "\u6e05\u7406",
                CleanCacheDialogListener(this)
            ).setMessage(
                R.string.clean_cache_ask
            ).create().build()
        } catch (e: Exception) {
            // Failures while building the dialog are only printed, so the user sees neither a
            // dialog nor a message.
            e.printStackTrace()
        }
    }

    @JvmField
    var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf(Integer.valueOf(id)), this, changeQuickRedirect, false, 13579)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A view that is not found is stored as null and searched for again on the next call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onStop() {
        super.onStop()
        // Dispatches pre-draw only when EnterTransitionCrashOptimizer has a context, and swallows
        // any throwable so onStop still finishes.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (e: Throwable) {}
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun showLogoutDialog(activity: CarplaySettingActivity) {
            // As a static entry point, it passes null as the target and true to PatchProxy, unlike
            // the instance methods.
            if (PatchProxy.proxy(arrayOf(activity), null, changeQuickRedirect, true, 13572).isSupported) {
                return
            }
            // Goes through tryLogout, so the network check runs before any dialog appears.
            activity.tryLogout()
        }

        @JvmStatic
        fun showClearCacheDialog(activity: CarplaySettingActivity) {
            if (PatchProxy.proxy(arrayOf(activity), null, changeQuickRedirect, true, 13578).isSupported) {
                return
            }
            activity.showClearCacheDialog()
        }
    }

}
