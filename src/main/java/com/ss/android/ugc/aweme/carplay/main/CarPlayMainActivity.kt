/*
 * Hosts the car-screen main page: it starts the app's services in two loader batches around the
 * base activity's creation, puts a CarplayMenuFragment into the left frame, and reacts to intents,
 * lifecycle callbacks and subscribed events. The menuFragment field is the shared hub: playback
 * state, back handling, ad masking, feed insertion and avatar loading all go through it, so
 * initCarPlayMenu must run in onCreate before onStart, back handling or events touch it.
 * Feed-insert data read from the intent in onStart is held in awemeId and feedInsertExtras until
 * onStop clears them. Most methods first ask PatchProxy whether it handles the call, and they
 * return its answer when it does.
 */
package com.ss.android.ugc.aweme.carplay.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.widget.FrameLayout
import common.ui.toast.ToastUtils
import crash.report.CrashReporter
import app.base.component.ActivityComponent
import app.image.cache.ImageCache
import app.ugc.aweme.carplay.core.component.ComponentKeys
import app.ugc.aweme.carplay.core.exit.state.AppExitState
import app.carplay.dialog.AdAwemeClickListener
import app.carplay.dialog.AdLayoutClickListener
import app.ugc.aweme.carplay.core.feature.autoplay.AutoPlayHost
import app.ugc.aweme.carplay.core.feature.autoplay.BackEvent
import app.ugc.aweme.carplay.core.feature.autoplay.event.ExitAppEvent
import app.ugc.aweme.carplay.core.feature.autoplay.video.AutoPlayFragment
import app.video.control.VoiceCommandRouter
import app.video.control.ClickData
import app.ugc.aweme.carplay.core.feature.lifecycle.LifecycleHelper
import app.carplay.config.CarPlayMain
import app.carplay.report.CarPlayReportEvent
import app.carplay.report.ReportFlow
import app.flow.reducer.PlayerController
import app.feed.coldboot.ColdBootAwemeManager
import app.ugc.aweme.carplay.core.feed.event.FeedStatusEvent
import app.ugc.aweme.carplay.core.feed.event.ShowAdDetailEvent
import app.carplay.feed.ui.CarPlayFeedFragment
import app.guide.LoginHelper
import app.login.log.LoginLogManager
import app.ugc.aweme.carplay.core.player.core.manager.PlayerManager
import app.flavor.ServiceLocator
import app.ugc.aweme.carplay.core.startup.services.AccountStartupService
import app.ugc.aweme.carplay.core.startup.services.ConfigStartupService
import app.ugc.aweme.carplay.core.startup.services.CoreStartupService
import app.ugc.aweme.carplay.core.startup.services.MonitorStartupService
import app.ugc.aweme.carplay.core.startup.services.NetworkStartupService
import app.ugc.aweme.carplay.core.startup.services.PlayerStartupService
import app.ugc.aweme.carplay.core.startup.services.PushStartupService
import app.ugc.aweme.carplay.core.startup.services.ReportStartupService
import app.ugc.aweme.carplay.core.teen.mode.TeenModeManager
import app.teen.mode.TeenModePrefs
import app.launch.AppQuitUtils
import app.ugc.aweme.carplay.core.utils.DelayedInitHelper
import app.ugc.aweme.carplay.core.utils.FeedInsertHelper
import app.launch.OpenEventReporter
import app.ugc.aweme.carplay.core.utils.permission.PermissionHelper
import d.s.a.executor.MainExecutor
import app.ugc.aweme.upgrade.manager.UpgradeHost
import app.ugc.aweme.upgrade.manager.UpgradeManager
import butterknife.BindView
import com.bytedance.common.utility.Logger
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.carplay.CarplayController
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.ui.AdAwemeLayout
import com.ss.android.ugc.aweme.main.CaptchaLifeCycleObserver
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.utils.AudioManagerHelper
import garrenex.session.listener.AccountRefreshListener
import com.facebook.imagepipeline.core.ImagePipelineFactory
import f.v.t
import m.b.a.c
import m.b.a.m_2
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered with UpgradeManager and UserManager in onCreate and removed from both in onDestroy,
 * unless onDestroy returns early during exit or before initialisation.
 */
class CarPlayMainActivity : AmeSSActivity(), UpgradeHost, UserManager.UserLoginListener, AccountRefreshListener, AutoPlayHost {
    /**
     * Id of the video an external launch asked to insert, taken in onStart from the last path
     * segment of the launch URI and set back to null in onStop.
     */
    @JvmField var awemeId: String? = null
    /**
     * Extras of the launching intent, captured together with awemeId and cleared with it in
     * onStop.
     */
    @JvmField var feedInsertExtras: Bundle? = null
    /**
     * Set in onStart to go_to_teen or go_to_recommend, depending on teen mode; onStop does not
     * reset it, so it keeps the value of the last feed insert.
     */
    @JvmField var goToType = ""
    /**
     * Found by tag or created in initCarPlayMenu, and stays null when fragmentLeft was not bound;
     * onStart and enterAdMasker dereference it with !!, so it must be set before they run.
     */
    var menuFragment: CarplayMenuFragment? = null
    /**
     * Reports playing when the menu's current child is an AutoPlayFragment; with no menu fragment
     * yet, for example a call before initCarPlayMenu, it returns true.
     */
    override fun isPlaying(): Boolean {
        val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 12643)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        val fragment = menuFragment ?: return true
        return fragment.currentFragment is AutoPlayFragment
    }

    /**
     * setPlaying and setMuted ignore their argument, so playing state comes only from the visible
     * menu tab and muted state never changes.
     */
    override fun setPlaying(z: Boolean) {}
    /**
     * Fixed at true whatever setMuted was given.
     */
    override fun isMuted(): Boolean {
        return true
    }

    override fun setMuted(z: Boolean) {}
    /**
     * Bound by view id; when it is null, initCarPlayMenu returns at once and menuFragment stays
     * null.
     */
    @JvmField
    @BindView(3629)
    var fragmentLeft: FrameLayout? = null
    /**
     * Overlay that shows an ad in place of the menu; being lateinit, it must be bound before
     * enterAdMasker runs.
     */
    @BindView(3238)
    lateinit var adAwemeLayout: AdAwemeLayout

    public override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 12637).isSupported) {
            return
        }
        Logger.d("check_switch", "mainactivity onCreate")
        // If the application has not finished initialising, the base onCreate still runs, because
        // Android requires super.onCreate, and the activity then finishes at once without starting
        // any service.
        if (!AwemeApplication.getInstance().isInitialized) {
            super.onCreate(bundle)
            finish()
            return
        } else {
            // Teen-mode handling sees the launching intent before any service starts.
            TeenModeManager.handleIntent(intent)
            Looper.getMainLooper().setMessageLogging(null)
            // The locator is given this activity before either loader batch starts.
            ServiceLocator.bindActivity(this)
            // The first loader batch runs before super.onCreate, so the view inflation, core,
            // config, network and monitor services exist before the base activity restores its
            // state; the main page component (CarPlayMain) from this batch hands setContentView
            // below the layout it preloaded.
            ServiceLocator.loader().add(CarPlayMain::class.java).add(CoreStartupService::class.java).add(ConfigStartupService::class.java).add(NetworkStartupService::class.java).add(MonitorStartupService::class.java).start()
            // The main background is set on the decor view before the base onCreate runs.
            window.decorView.background = resources.getDrawable(R.drawable.carplay_main_bg)
            super.onCreate(bundle)
            // Teen mode is set up between the two loader batches, after the base onCreate, so its
            // toast and session use a created activity.
            initTeenMode()
            // Second batch: account, player, push and report services, started after
            // super.onCreate and before the layout is set.
            ServiceLocator.loader().add(AccountStartupService::class.java).add(PlayerStartupService::class.java).add(PushStartupService::class.java).add(ReportStartupService::class.java).start()
            // The layout is resolved by name through the application's custom resources and
            // taken from the main page component's preloaded views rather than by a fixed layout id.
            setContentView((ServiceLocator.getService(CarPlayMain::class.java) as CarPlayMain).obtainView(this, AwemeApplication.getInstance().getCustomResource("activity_car_play_main")))
            // Runs after setContentView; fragmentLeft must already be bound here, otherwise no
            // menu fragment is created.
            initCarPlayMenu()
            AppQuitUtils.onMainActivityCreated(this)
            DelayedInitHelper.schedule()
            UpgradeManager.getInstance().register(this)
            lifecycle.addObserver(CaptchaLifeCycleObserver(this))
            UserManager.inst().addOnUserLoginSuccessListener(this)
            // The like animation is preloaded only for a user who is already logged in;
            // onUserLogin preloads it after a later login.
            if (UserManager.inst().isLogin) {
                ImageCache.getInstance().preloadImage("anim_likes_explode")
            }
            AudioManagerHelper.pausedBeforeExit = false
            //初始化车机环境，开启车速服务
            CarplayController.getCarplayEnv()?.apply {
                speedEnv.startSpeedService(this@CarPlayMainActivity)
                mediaControlEnv.onAttach(this@CarPlayMainActivity)
            }
            ReportFlow.bindActivity(this)
            // A voice command sent with the launch is posted through MainExecutor, while
            // onNewIntent runs the same extra directly.
            val action = intent.getStringExtra("carplay_control")
            if (!TextUtils.isEmpty(action)) {
                MainExecutor.post(Runnable { VoiceCommandRouter.handleVoiceSchema(action!!) })
            }
            LoginHelper.tryShowLoginGuide()
        }
    }

    /**
     * With teen mode on, it shows a toast, enters the mode and starts a session; otherwise
     * TeenModeManager decides whether to show a quit toast.
     */
    private fun initTeenMode() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12640).isSupported) {
            return
        }
        if (TeenModePrefs.isTeenModeOn()) {
            ToastUtils.fromResource(this, R.string.teen_mode_entered_toast).show()
            TeenModeManager.enterTeenMode(this)
            TeenModeManager.startTeenModeSession(this)
        } else {
            TeenModeManager.showQuitToastIfNeeded(this)
        }
    }

    /**
     * Reuses a menu fragment restored under menu_fragment_tag or creates one, writes the tab to
     * open from the intent into its arguments, then replaces the left frame with it.
     */
    private fun initCarPlayMenu() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 12641).isSupported || fragmentLeft == null) {
            return
        }
        val fm = supportFragmentManager
        menuFragment = fm.findFragmentByTag("menu_fragment_tag") as CarplayMenuFragment?
        var argument: Bundle
        if (menuFragment == null) {
            menuFragment = CarplayMenuFragment()
            argument = Bundle()
        } else {
            // A restored fragment keeps its earlier arguments Bundle, whose keys are overwritten
            // below.
            argument = menuFragment!!.arguments ?:  Bundle()
        }
        intent.apply {
            // The tab defaults to 1 when the intent carries none; tab 5 also copies the search
            // keyword from the intent.
            val showTabType = getIntExtra("directly_show_tab_type", 1)
            argument.putInt("directly_show_tab_type", showTabType)
            if(showTabType == 5){
                argument.putString("outside_search_key_word",getStringExtra("outside_search_key_word"))
            }
            //无论是新还是旧的都要设置一下参数
            try{
                // setArguments can throw once a fragment's state is saved; the exception is
                // reported and the transaction below still runs.
                menuFragment!!.arguments = argument
            }catch (e:Exception){
                CrashReporter.reportException(e,"CarplayMenuFragment setArguments error")
            }
        }
        Logger.d("check_switch", "mainactivity initCarPlayMenu, show tab directly: ${argument.getInt("directly_show_tab_type")}")
        val transaction = fm.beginTransaction()
        // Replacing with the same tag keeps one menu fragment across recreation, which
        // findFragmentByTag above depends on.
        transaction.replace(R.id.fragment_left, menuFragment!!, "menu_fragment_tag")
        transaction.commit()
    }

    public override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12661).isSupported) {
            return
        }
        Logger.d("check_switch", "mainactivity onResume")
        super.onResume()
        LoginHelper.onActivityResume(this)
        // Fresco must be initialised before getImagePipeline is called, so both checks guard the
        // clear, which then happens on every resume.
        if (Fresco.hasBeenInitialized()) {
            if (ImagePipelineFactory.hasBeenInitialized()) {
                //清除内存中的图片缓存
                // Both memory caches, bitmaps and encoded images, are cleared by the same rule.
                Fresco.getImagePipeline().clearMemoryCaches()
            }
        }
    }

    public override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12662).isSupported) {
            return
        }
        super.onPause()
        Logger.d("check_switch", "mainactivity onPause")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (PatchProxy.proxy(arrayOf<Any?>(requestCode, permissions, grantResults), this, changeQuickRedirect, false, 12653).isSupported) {
            return
        }
        // PermissionHelper sees the result before the base class does.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (PatchProxy.proxy(arrayOf<Any?>(outState), this, changeQuickRedirect, false, 12654).isSupported) {
            return
        }
        super.onSaveInstanceState(outState)
        Logger.i("ColdBootAwemeManager", "onSaveInstanceState: save aweme list")
        // The feed list is written to disk whenever state is saved, and again in onDestroy.
        ColdBootAwemeManager.saveAwemeListToDisk()
    }

    override fun onWindowFocusChanged(z: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(java.lang.Boolean.valueOf(z)), this, changeQuickRedirect, false, 12656).isSupported) {
            return
        }
        super.onWindowFocusChanged(z)
        // Logs a wall-clock timestamp on every focus change, whether focus is gained or lost.
        Logger.i(
            "boot_speed", "onWindowFocusChanged from CarplayMainActivity : " + System.currentTimeMillis()
        )
    }

    public override fun onStart() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12639).isSupported) {
            return
        }
        super.onStart()
        Logger.d("check_switch", "mainactivity onstart")
        LifecycleHelper.onActivityStart(this)
        // Added on every start and removed in onStop, so the report transition listener is
        // registered only between those callbacks.
        PlayerController.addObservers(ReportFlow.transitionListener)
        //处理外部拉起时指定插入的视频
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12649).isSupported) {
            if (FeedInsertHelper.isFeedInsert(intent)) {
                ColdBootAwemeManager.isFeedInsert = true
                // For example, a launch URI whose path is /video/123 gives awemeId 123.
                awemeId = intentAwemeId
                feedInsertExtras = intentExtras
                Logger.i("feedinsert", "feed insert confirm, awemeid: $awemeId")
                // A null id is reported as an empty string.
                OpenEventReporter.reportOpen("video_feed", awemeId ?: "", "")
                val menuFragment = menuFragment!!
                // Switches to tab 1 unless the feed fragment is already showing.
                if (menuFragment.currentFragment !is CarPlayFeedFragment) {
                    menuFragment.showTab(1)
                }
                val event = ClickData()
                if (TeenModePrefs.isTeenModeOn()) {
                    goToType = "go_to_teen"
                    event.target = "go_to_teen"
                } else {
                    goToType = "go_to_recommend"
                    event.target = "go_to_recommend"
                }
                // The ClickData, whose target depends on teen mode, is handed to c.b().g after a
                // 150 ms delay.
                MainExecutor.postDelayed(Runnable { c.b().g(event) }, 150)
                // With the data cleared, intentAwemeId no longer finds an id in intent.data on a
                // later start.
                intent.setData(null)
            }
        }
    }

    /**
     * Resolves the inserted video id. For an action that passes the t.X check and begins with
     * com.ss.android.sdk., the open_url extra is parsed; otherwise, or when that gives nothing,
     * intent.data is used. The result is the last path segment, or null when there is no URI.
     */
    private val intentAwemeId: String?
        get() {
            val patch = PatchProxy.proxy(arrayOf<Any?>(this), this, changeQuickRedirect, false, 12642)
            if (patch.isSupported) {
                return patch.result as String?
            }
            val intent = this.intent
            val action = intent.action
            var data: Uri?
            data = if (!t.X(action) && action!!.indexOf("com.ss.android.sdk.") == 0) {
                val openUrl = intent.getStringExtra("open_url")
                if (!t.X(openUrl)) {
                    Uri.parse(openUrl)
                } else {
                    null
                }
            } else {
                null
            }
            if (data == null) {
                data = intent.data
            }
            return if (data == null) {
                null
            } else data!!.lastPathSegment
        }
    /**
     * Extras of the current intent, or null when there is no intent or it has no extras.
     */
    private val intentExtras: Bundle?
        private get() {
            val patch = PatchProxy.proxy(arrayOf<Any?>(this), this, changeQuickRedirect, false, 12659)
            if (patch.isSupported) {
                return patch.result as Bundle?
            }
            val intent = intent ?: return null
            return intent.extras
        }

    public override fun onStop() {
        // Unlike the other callbacks, a supported PatchProxy call skips only this block; the
        // pre-draw dispatch below runs either way.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12634).isSupported) {
            super.onStop()
            Logger.d("check_switch", "mainactivity onstop")
            PlayerController.removeObservers(ReportFlow.transitionListener)
            awemeId = null
            feedInsertExtras = null
        }
        // When EnterTransitionCrashOptimizer has a context, a pre-draw pass is forced on stop, and
        // any throwable from it is dropped.
        if (com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer.getContext() != null) {
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw()
            } catch (localThrowable: Throwable) {
            }
        }
    }

    public override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12647).isSupported) {
            return
        }
        super.onDestroy()
        // During app exit, or before initialisation has finished, only the base teardown runs and
        // nothing after this check does.
        if (AppExitState.isExiting() || !AwemeApplication.getInstance().isInitialized()) {
            return
        }
        Logger.d("check_switch", "mainactivity ondestroy")
        LoginHelper.onActivityDestroy(this)

        //保存登录埋点
        LoginLogManager.getInstance().saveLoginLog()
        UserManager.inst().removeOnUserLoginSuccessListener(this)
        UpgradeManager.getInstance().unregister(this)
        // Repeats the removal done in onStop.
        PlayerController.removeObservers(ReportFlow.transitionListener)
        //释放车机环境
        CarplayController.getCarplayEnv()?.run {
            mediaControlEnv.onCancel()
            // Audio focus is completed only when the environment has that part; mediaControlEnv is
            // used without a check.
            if (audioFocusEnv != null)
                audioFocusEnv.onComplete()
        }

        ColdBootAwemeManager.saveAwemeListToDisk()
    }

    override fun onBackPressed() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12645).isSupported) {
            return
        }
        // Back quits the app only when the menu reports no visible child fragment, and
        // super.onBackPressed is never called. A null menuFragment does nothing either, because
        // null == false is false.
        if (this.menuFragment?.hasVisibleFragment() == false) {
            AppQuitUtils.quitApp(this)
        }
    }

    public override fun onNewIntent(intent: Intent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(intent), this, changeQuickRedirect, false, 12648).isSupported) {
            return
        }
        super.onNewIntent(intent)
        // A null intent is ignored; otherwise it replaces getIntent, so onStart and the intent
        // readers see the new launch.
        if (null == intent) {
            return
        }
        setIntent(intent!!)
        var bla = intent!!.getBooleanExtra("extra_exit_app", false)
        // When extra_exit_app is true the app quits, but the voice command below is still read
        // afterwards.
        if (bla) {
            AppQuitUtils.quitApp(this)
        }
        val action = intent.getStringExtra("carplay_control")
        if (!TextUtils.isEmpty(action)) {
            VoiceCommandRouter.handleVoiceSchema(action!!)
        }
    }

    @m_2(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowAdDetailEvent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 12655).isSupported) {
            return
        }
        Logger.i("testad", "onEvent(ShowAdDetailEvent event)")
        // Events without an aweme are ignored; otherwise the player is marked as showing an ad
        // before the mask appears.
        val aweme = event?.aweme
        if (aweme != null) {
            PlayerManager.setAdShowing(true)
            enterAdMasker(aweme)
        }
    }

    /**
     * Switches the ad layout into ad mode, hides the menu, attaches the click and next-item
     * listeners, hands FeedStatusEvent(28) to c.b().g and shows the mask last, so the listeners
     * are in place before showAdMask runs.
     */
    private fun enterAdMasker(aweme: Aweme) {
        if (PatchProxy.proxy(arrayOf<Any?>(aweme), this, changeQuickRedirect, false, 12658).isSupported) {
            return
        }
        Logger.i("testad", "enterAdMasker")
        adAwemeLayout.setInAdMode(true)
        menuFragment!!.hideForAdMask()
        adAwemeLayout.setListener(AdAwemeClickListener(this, aweme))
        adAwemeLayout.setNextItemListener(AdLayoutClickListener(this))
        c.b().g(FeedStatusEvent(28))
        adAwemeLayout.showAdMask(aweme)
    }

    @m_2(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ExitAppEvent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 12635).isSupported) {
            return
        }
        // Quits only while the view is still valid.
        if (this@CarPlayMainActivity.isViewValid && event != null) {
            AppQuitUtils.quitApp(this)
        }
    }

    @m_2(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BackEvent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 12657).isSupported) {
            return
        }
        // Same rule as onBackPressed, applied to back requests that arrive as events.
        if (this.menuFragment?.hasVisibleFragment() == false) {
            AppQuitUtils.quitApp(this)
        }
    }

    @m_2(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CarPlayReportEvent) {
        // Handled only while isFront. An event whose aweme is null, or whose aid or author uid is
        // empty, is logged and dropped before ReportFlow starts.
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 12650).isSupported || !isFront) {
            return
        }
        val aweme = event.aweme
        if (aweme == null || TextUtils.isEmpty(aweme.aid) || TextUtils.isEmpty(aweme.authorUid)) {
            Log.e("CarPlatMainActivity", "onEvent: CarPlayReportEvent aweme == null || aid == null || authorUId == null")
            return
        }
        ReportFlow.startReport(aweme, event, this)
    }

    override fun registerComponents(): SparseArray<ActivityComponent?>? {
        val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 12636)
        if (patch.isSupported) {
            return patch.result as SparseArray<ActivityComponent?>
        }
        // The car environment's account builder is added under ComponentKeys.ACCOUNT only when the
        // environment, its accountEnv and that builder all exist.
        val components: SparseArray<ActivityComponent?> = super.registerComponents()
        val carplayEnv = CarplayController.getCarplayEnv()
        if (carplayEnv != null && carplayEnv.accountEnv != null && carplayEnv.accountEnv.builder != null) {
            components.append(ComponentKeys.ACCOUNT, CarplayController.getCarplayEnv().accountEnv.builder)
        }
        return components
    }

    override fun onUserLogin(user: User?) {
        if (PatchProxy.proxy(arrayOf<Any?>(user), this, changeQuickRedirect, false, 12651).isSupported) {
            return
        }
        // Ignored when the view is no longer valid or the user is null; otherwise the menu avatar
        // is updated and the like animation that onCreate skipped for a logged-out start is
        // preloaded.
        if(!isViewValid || user == null)
            return
        menuFragment?.loadAvatar(user.avatarThumb)
        ImageCache.getInstance().preloadImage("anim_likes_explode")
    }

    override fun onAccountRefresh(z: Boolean, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(java.lang.Boolean.valueOf(z), i), this, changeQuickRedirect, false, 12660).isSupported) {
            return
        }
        // Both arguments are ignored, so every account refresh triggers a user query.
        UserManager.inst().queryUser()
    }

    companion object {
        /**
         * Shared by all instances; every PatchProxy call in this class passes it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


}
