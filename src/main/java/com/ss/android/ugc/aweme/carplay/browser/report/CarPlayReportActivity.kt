/*
 * Shows a car-mode report screen that reads the reported item's id and author id from the intent
 * and hosts a browser fragment loading the report web page for them. The fragment gets a view
 * callback bound to this activity, and the back button gets a close listener bound to it too. The
 * screen closes when an event says reporting finished, and closing while it is the task root sends
 * the user to the car-play main page.
 */
package com.ss.android.ugc.aweme.carplay.browser.report

import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import app.carplay.report.CarPlayReportFinishedEvent
import app.feed.recommend.CarplayBrowserFragment
import app.player.text.CarPlayTextProvider
import app.router.UrlRouter
import carplay.browser.report.ReportCloseClickListener
import carplay.browser.report.ReportViewCallback
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CarPlayReportActivity : AmeSSActivity() {
    var contentId: String? = null
    var authorId: String? = null

    private val titleView by lazy {
        findViewById<DmtTextView>(R.id.tv_car_play_container_title)
    }
    private val backButton by lazy {
        findViewById<FrameLayout>(R.id.btn_car_play_setting_back)
    }
    val statusView: DmtStatusView by lazy {
        findViewById<DmtStatusView>(R.id.status_view)
    }

    /**
     * Runs after the activity is already finishing; when it was the task root, opening the
     * car-play main route keeps the user in the app instead of leaving the task empty.
     */
    override fun finish() {
        super.finish()
        if (isTaskRoot) {
            UrlRouter.getInstance()
                .openUrlWithActivity(this, "aweme://main/carplay/")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carplay_report)
        titleView.text = CarPlayTextProvider.getText(13, this)
        backButton.setOnClickListener(ReportCloseClickListener(this))
        statusView.builder = DmtStatusView.a.a(this)

        // Absent extras become empty strings, so the emptiness check below catches both missing
        // and blank ids.
        contentId = intent.getStringExtra("id") ?: ""
        authorId = intent.getStringExtra("authorId") ?: ""

        if (TextUtils.isEmpty(contentId) || TextUtils.isEmpty(authorId)) {
            finish()
        }
        // Builds the report page address by appending both ids and a fixed video report type as
        // query parameters.
        CarplayBrowserFragment.getFragment(
            "https://aweme.snssdk.com/falcon/fe_app_react/car_report/?object_id="
                    + contentId + "&owner_id=" + authorId + "&report_type=" + "video")
            .also {
                it.userVisibleHint = true
                it.viewCallback = ReportViewCallback(this)
            }.let {
                supportFragmentManager.beginTransaction().also { transaction ->
                    transaction.add(R.id.fl_car_play_setting_container, it, null)
                    transaction.commit()
                }
            }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CarPlayReportFinishedEvent) {
        // Events that arrive while the activity is not active are ignored, and the isFinishing
        // guard keeps finish from running twice.
        if (!isActive) return
        if (event.finished && !isFinishing) {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // Flushes pending pre-draw listeners only when the optimizer holds a context, and swallows
        // any error so stopping cannot crash.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            try {
                val viewTreeObserver =
                    window.decorView.viewTreeObserver
                viewTreeObserver?.dispatchOnPreDraw()
            } catch (throwable: Throwable) {

            }
        }
    }

    override fun configDefaultRigsterFlags(): Int {
        return 1
    }
}
