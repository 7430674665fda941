package app.carplay.report

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.api.UserManager
import app.carplay.dialog.AutoPlayManager
import app.flow.reducer.PlayerAction
import app.flow.reducer.PlayerEvent
import app.flow.reducer.PlayerState
import app.flow.reducer.TransitionListener
import statemachine.StateMachine.Transition
import app.guide.LoginHelper
import d.s.a.executor.MainExecutor
import java.lang.ref.WeakReference

object ReportFlow {

    /**
     * These are set by bindActivity. Using the transition listener, startReport or the login task
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var REPORT_VIEW_MODEL: ReportViewModel
    private lateinit var DIALOG_NAVIGATOR: FragmentDismisser

    // Dismisses the report flow when the player state machine emits the Exit side effect.
    val transitionListener = object : TransitionListener {
        override fun onTransition(transition: Transition<PlayerState, PlayerAction, PlayerEvent>) {
            // Only the Exit side effect closes the report flow; all other transitions are ignored.
            if (transition.action is PlayerAction.ReleaseAction) {
                REPORT_VIEW_MODEL.hideReport()
            }
        }
    }

    /**
     * Binds the report view model and the dialog navigator to the given activity.
     */
    @JvmStatic
    fun bindActivity(activity: FragmentActivity) {
        // Each call rebinds to the newest activity and replaces the earlier view model and
        // navigator.
        REPORT_VIEW_MODEL = ReportViewModel.get(activity)
        // The activity is held weakly so the navigator does not keep it alive after it is
        // destroyed.
        DIALOG_NAVIGATOR = FragmentDismisser(WeakReference(activity), activity.supportFragmentManager)

        val activityRef = ActivityRef(activity)
        // The same activity is bound at its start and again at each report click: its observers
        // are replaced, not added to, so that a report shows one dialog.
        REPORT_VIEW_MODEL.actionEvents.removeObservers(activity)
        REPORT_VIEW_MODEL.stateData.removeObservers(activity)
        REPORT_VIEW_MODEL.actionEvents.observe(activity, activityRef)
        REPORT_VIEW_MODEL.stateData.observe(activity, ReportEventObserver<ReportState>(activity))
    }

    /**
     * Starts the report flow. A user who is not logged in is asked to log in first,
     * and the report starts after the login.
     */
    @JvmStatic
    fun startReport(aweme: Aweme, event: CarPlayReportEvent, activity: Activity) {
        // When the user is not logged in, the report is deferred to LoginReportCallback and is not
        // submitted here.
        if (!UserManager.inst().isLogin) {
            val loginTitle = activity.resources.getString(R.string.login_title_before_report)
            LoginHelper.showLogin(activity.javaClass, LoginReportCallback(aweme, event), loginTitle, LoginHelper.AuthAction.REPORT, "click_report")
        } else {
            submitReport(aweme, event)
        }
    }

    private fun submitReport(aweme: Aweme, data: CarPlayReportEvent) {
        val option: ReportDataSource
        val repository: ReportRepository

        // Ads use the ad option list and their ids taken from awemeRawAd. Each id goes through
        // toLong and then toString before it is sent.
        if (aweme?.isRawAd == true) {
            option = ReportOptions.adReportOptions
            repository = AdReportRepository.Builder()
                    .setCreativeId(aweme.awemeRawAd.creativeId.toLong().toString())
                    .setLogExtra(aweme.awemeRawAd .logExtra)
                    .setGroupId(aweme.awemeRawAd.groupId.toLong().toString())
                    .setAdId(aweme.awemeRawAd.adId.toLong().toString())
                    .setAwemeId(aweme.aid)
                    .build()
        } else {
            option = ReportOptions.reportOptions
            // When there is no aweme in the event, the id and author are sent as empty strings.
            repository = AwemeReportRepository(
                    (data.aweme)?.aid ?: "",
                    data.aweme?.authorUid ?: "",
                    data.enterFrom)
        }
        REPORT_VIEW_MODEL.submitReport(option, repository, data.from)
        ReportEvents.logPopupShow(aweme, data.enterFrom, data.page)

        // This runs after the report is submitted and the popup is logged.
        AutoPlayManager.enterAdMaskPage()
    }

    class LoginReportCallback(private val aweme: Aweme, private val event: CarPlayReportEvent) : LoginHelper.LoginCallback {

        override fun onLoginFinished() {
            // Login is checked again because the callback may fire without a successful login.
            if (UserManager.inst().isLogin) {
                // The report is posted to the main executor because it touches the UI.
                MainExecutor.post(ReportAfterLoginTask(this))
            }
        }

        class ReportAfterLoginTask(private val callback: LoginReportCallback) : Runnable {
            override fun run() {
                callback.run {
                    submitReport(aweme, event)
                }
            }
        }
    }

}
