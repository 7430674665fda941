/*
 * Binds a developer screen's buttons and duration field to click listener objects that receive
 * this activity, and keeps the buttons' enabled states in line with FpsMonitor.running. onCreate
 * inflates the layout before initViews looks the views up, and updateButtonStates can be run again
 * later, also through the static refreshButtonStates. Most methods first ask PatchProxy.proxy and
 * return at once when it reports the call as supported.
 */
package com.ss.android.ugc.aweme.setting.fps

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.settings.fps.FpsBackClickListener
import app.settings.fps.FpsHistoryClickListener
import app.settings.fps.FpsMonitor
import app.settings.fps.FpsRestartClickListener
import app.settings.fps.FpsStartClickListener
import app.settings.fps.FpsStopClickListener
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

/**
 * 开发者设置：FPS监控页面，支持FPS监控的开启、开启并记录、关闭和记录历史查看
 */
class FpsMonitorActivity : AmeSSActivity() {

    /**
     * These are assigned only in initViews, so the ?. calls do nothing before then or when an id
     * is missing from the layout.
     */
    private var turnOnFpsButton: Button? = null
    private var turnOnFpsAndRecordButton: Button? = null
    private var turnOffFpsButton: Button? = null
    private var viewFpsRecordHistoryButton: Button? = null
    /**
     * Holds the layout's EditText under the wider TextView type, and unlike the buttons it is
     * public.
     */
    var fpsDurationText: TextView? = null

    companion object {
        @JvmStatic
        fun refreshButtonStates(activity: FpsMonitorActivity) {
            if (PatchProxy.proxy(arrayOf(activity), null, changeQuickRedirect, true, 21043).isSupported) return
            activity.updateButtonStates()
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun updateButtonStates() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21044).isSupported) {
            return
        }
        // While the monitor runs, only the stop button is enabled and the duration cannot be
        // edited; otherwise the reverse holds. The history button is never toggled here.
        if (FpsMonitor.running) {
            turnOnFpsButton?.isEnabled = false
            turnOnFpsAndRecordButton?.isEnabled = false
            turnOffFpsButton?.isEnabled = true
            fpsDurationText?.isEnabled = false
        } else {
            turnOnFpsButton?.isEnabled = true
            turnOnFpsAndRecordButton?.isEnabled = true
            turnOffFpsButton?.isEnabled = false
            fpsDurationText?.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 21041).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.developer_fps_monitor_activity)
        initViews()
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21039).isSupported) {
            return
        }
        findViewById<LinearLayout>(R.id.developer_top_layout)?.setOnClickListener(FpsBackClickListener(this))
        turnOnFpsButton = findViewById(R.id.turn_on_fps)
        turnOnFpsAndRecordButton = findViewById(R.id.turn_on_fps_and_record)
        turnOffFpsButton = findViewById(R.id.turn_off_fps)
        viewFpsRecordHistoryButton = findViewById(R.id.view_fps_record_history)
        fpsDurationText = findViewById<EditText>(R.id.fps_duration)

        // 设置默认值
        val currentDurationS = FpsMonitor.durationSeconds
        // A stored value of 0 or less leaves the field with the layout's own text.
        if (currentDurationS > 0) {
            fpsDurationText?.text = currentDurationS.toString()
        }
        // 初始化按钮状态
        updateButtonStates()
        // The history listener is passed as a single object, while the other listeners are built
        // with this activity.
        turnOnFpsButton?.setOnClickListener(FpsStartClickListener(this))
        turnOnFpsAndRecordButton?.setOnClickListener(FpsRestartClickListener(this))
        turnOffFpsButton?.setOnClickListener(FpsStopClickListener(this))
        viewFpsRecordHistoryButton?.setOnClickListener(FpsHistoryClickListener)
    }

    override fun onStop() {
        super.onStop()
        // Pending pre-draw listeners are dispatched only while the optimizer holds a context. Any
        // Throwable they raise is dropped, so onStop still completes.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (ignore: Throwable) {
            }
        }
    }
}
