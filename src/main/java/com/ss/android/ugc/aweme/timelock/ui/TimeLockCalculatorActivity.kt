/*
 * Shows a screen where a parent must answer an arithmetic question, either to lift a teen-mode
 * time lock or curfew lock or to leave teen mode; the intent extra calculator_mode picks which.
 * Click listeners from the listeners package are attached in setupListeners. The companion's
 * static helpers take the activity as a parameter and read and change its views and view model. A
 * correct answer runs the unlock path for the current mode. A wrong one counts an attempt, clears
 * the input and shows a hint that hides itself after three seconds. Lock flags in TeenModeLocker2
 * are reset on finish and on destroy, and player playback is paused on each state transition while
 * the page is resumed.
 */
package com.ss.android.ugc.aweme.timelock.ui

import android.app.ActivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.event2.EventHelper
import app.flow.reducer.PlayerAction
import app.flow.reducer.PlayerController
import app.flow.reducer.PlayerEvent
import app.flow.reducer.PlayerState
import app.flow.reducer.TransitionListener as PlayerTransitionListener
import app.launch.DebugFlags
import app.launch.DialogNegotiator
import app.qrlogin.monitor.QrLoginMonitor
import app.teen.mode.TeenModeHelper
import app.theme.appearance.log.EventParams
import app.timelock.listeners.*
import app.teen.lock.TeenTimeLocker
import app.teen.lock.TeenModeLocker2
import app.timelock.viewmodel.TimeLockCalculatorViewModel
import app.util.CoroutineUtils
import com.bytedance.common.utility.Logger
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import androidx.lifecycle.ViewModelProvider
import statemachine.StateMachine

/**
 *  时间锁计算器页面，家长答对算式后解锁：
 *  1、calculator_mode 为 1 时可使用系统返回键及关闭按钮退出页面，其余模式只收起键盘
 *  2、点击透明的黑色部分可以收起键盘
 *
 * Time lock activity.
 */
class TimeLockCalculatorActivity : AmeSSActivity() {

    /**
     * Tracks whether the keypad and mask are showing, so onBackPressed knows whether there is
     * anything to hide; only setKeysVisible updates it.
     */
    private var keysVisible: Boolean = false

    // 1 = exit teen mode, 2 = time lock, 3 = curfew
    private var calculatorMode: Int = 2
    /**
     * The ViewModelProvider lookup is scoped to this activity and is wrapped in the holder, so it
     * runs only when viewModel is first read.
     */
    private val viewModelLazy = CoroutineUtils.createLazy {
        ViewModelProvider(this).get(TimeLockCalculatorViewModel::class.java)
    }

    /**
     * Read only after the activity exists, because the provider needs it as its owner.
     */
    val viewModel: TimeLockCalculatorViewModel
        get() = viewModelLazy.value

    /**
     * Static entry points that take the activity explicitly, so code outside the class can drive
     * its private state and helpers.
     */
    companion object {
        @JvmStatic
        fun viewModelOf(activity: TimeLockCalculatorActivity): TimeLockCalculatorViewModel {
            return activity.viewModel
        }

        @JvmStatic
        fun applyKeysVisible(activity: TimeLockCalculatorActivity, keysVisible: Boolean) {
            activity.setKeysVisible(keysVisible)
        }

        @JvmStatic
        fun closeCalculator(activity: TimeLockCalculatorActivity) {
            activity.run {
                //仅模式 1 可关闭页面，其余模式收起键盘
                if (calculatorMode == 1) finish() else setKeysVisible(false)
            }
        }

        /**
         * Does nothing when the answer field is empty, so a confirm with no input neither counts
         * as an attempt nor sends a report.
         */
        @JvmStatic
        fun checkAnswer(activity: TimeLockCalculatorActivity) {
            activity.run {
                val answer = findViewById<TextView>(R.id.cal_answer)
                if (!TextUtils.isEmpty(answer.text)) {
                    // A parse failure falls back to -2, which is then compared with the expected
                    // answer like any other value.
                    val value = try {
                        findViewById<TextView>(R.id.cal_answer).text.toString().toInt()
                    } catch (e: Exception) {
                        -2
                    }
                    // With a typed "12", the value is 12; modes 2 and 3 share completeUnlock,
                    // while mode 1 goes to unlockTeenMode.
                    if (value == viewModel.answerValue) {
                        when (calculatorMode) {
                            1 -> unlockTeenMode()
                            2 -> completeUnlock()
                            3 -> completeUnlock()
                        }
                    } else {
                        // The attempt count starts from 0 when it has no value yet, so the first
                        // miss stores 1.
                        viewModel.attempts.i((viewModel.attempts.d() ?: 0) + 1)
                        showCalcError()
                        //家长验证错误上报
                        trackParentsAuth(true, "0")
                    }
                }
            }
        }

        /**
         * Removes the last character, so "123" becomes "12"; an empty field is left as it is.
         */
        @JvmStatic
        fun deleteLastDigit(activity: TimeLockCalculatorActivity) {
            activity.run {
                val text = findViewById<TextView>(R.id.cal_answer).text
                if (text.isNotEmpty()) {
                    viewModel.answer.i(text.subSequence(0, text.length - 1).toString())
                }
            }
        }

        /**
         * Any pending auto-hide is cancelled and both hint views are hidden at once, so a hide
         * queued by an earlier miss does not act on the new input.
         */
        @JvmStatic
        fun appendDigit(activity: TimeLockCalculatorActivity, digit: String) {
            activity.run {
                activity.findViewById<TextView>(R.id.cal_answer_wrong)
                    .removeCallbacks(hideHintRunnable)
                activity.findViewById<TextView>(R.id.cal_answer_wrong).visibility = Button.GONE
                activity.findViewById<TextView>(R.id.cal_hint).visibility = Button.GONE
                // With "12" the digit "5" gives "125"; a fourth digit is refused because
                // canAppendDigit caps the field at three characters.
                if (canAppendDigit()) {
                    viewModel.answer.i(findViewById<TextView>(R.id.cal_answer).text.toString() + digit)
                }
                if (DebugFlags.isDebug() && ActivityManager.isUserAMonkey()) {
                    unlockTeenMode()
                }
            }
        }

    }

    /**
     * Posted by showCalcError with a 3000 ms delay and cancelled in appendDigit when the user
     * types again.
     */
    private val hideHintRunnable = Runnable {
        val cal_answer_wrong = findViewById<TextView>(R.id.cal_answer_wrong)
        cal_answer_wrong.visibility = Button.GONE
        val cal_hint = findViewById<TextView>(R.id.cal_hint)
        cal_hint.visibility = Button.GONE

    }

    /**
     * 上报，isParent：是否是来自家长验证的页面可见，answer：如果为打开的则忽略，响应错误对应 0 ，成功对应 1
     */
    private fun trackParentsAuth(isParent: Boolean, answer: String? = null) {
        val event =
            if (isParent) "parents_authentication_enter_answer" else "parents_authentication_show"
        // Any mode other than 1 or 2 is reported as curfew. For example, a wrong answer in mode 3
        // logs parents_authentication_enter_answer with enter_from=curfew and is_success=0.
        val builder = when (calculatorMode) {
            1 -> "take_exit_teen_mode"
            2 -> "time_lock"
            else -> "curfew"
        }
        val params = EventParams.newBuilder()
            .appendParam("enter_from", builder)
        // is_success is only attached to answer events; the show event sent from onCreate carries
        // enter_from alone.
        if (isParent) {
            params.appendParam("is_success", answer)
        }
        EventHelper.logEventMap(event, params.paramMap)
    }

    private fun canAppendDigit(): Boolean {
        return findViewById<TextView>(R.id.cal_answer).text.length < 3
    }

    /**
     * The keypad and the translucent mask are always shown or hidden together, and the flag is
     * kept in step with them.
     */
    private fun setKeysVisible(keysVisible: Boolean) {
        val visibility = if (keysVisible) Button.VISIBLE else Button.GONE
        findViewById<ConstraintLayout>(R.id.keys_container).visibility = visibility
        findViewById<View>(R.id.translucent_mask).visibility = visibility
        this.keysVisible = keysVisible
    }

    /**
     * 显示答错
     */
    private fun showCalcError() {
        // Clears the typed answer so the next attempt starts from an empty field.
        viewModel.answer.i("")
        val msg = getString(R.string.calculator_wrong_hint)
        showHint(msg)
        findViewById<TextView>(R.id.cal_answer_wrong).visibility = Button.VISIBLE
        findViewById<TextView>(R.id.cal_answer_wrong).postDelayed(hideHintRunnable, 3000)
    }

    private fun showHint(msg: String) {
        findViewById<TextView>(R.id.cal_hint).text = msg
        findViewById<TextView>(R.id.cal_hint).visibility = Button.VISIBLE
    }

    /**
     * Handles modes 2 and 3; any other mode only reports and finishes.
     */
    private fun completeUnlock() {

        val confirmButton: Button = findViewById<Button>(R.id.btn_confirm)
        // Disabled first so further taps on confirm cannot run this path again before the activity
        // closes.
        confirmButton.isEnabled = false

        // Mode 2 stores a duration of 0 under teen_duration, and mode 3 marks the curfew as
        // unlocked.
        when (calculatorMode) {
            2 -> {
                TeenTimeLocker.putValue(
                    "teen_duration",
                    0L
                )
            }
            3 -> {
                TeenTimeLocker.putValue(
                    "teen_curfew_unlocked",
                    true
                )
            }
            else -> null
        }
        //家长验证正确上报
        trackParentsAuth(true, "1")
        // finish is overridden, so this also resets the teen lock flags.
        finish()
    }

    /**
     * Used for mode 1; it clears the lock state and exits teen mode but does not call finish
     * itself.
     */
    private fun unlockTeenMode() {
        TeenTimeLocker.setUnlocked(true)
        //家长验证正确上报
        trackParentsAuth(true, "1")
        resetTeenLock()
        TeenModeHelper.exitTeenMode(true, this)

    }

    /**
     * Called from finish, onDestroy and unlockTeenMode, so the lock flags end up cleared however
     * the page closes.
     */
    private fun resetTeenLock() {
        TeenModeLocker2.isLocked = false
        TeenModeLocker2.lockMode = -1
        DialogNegotiator.onDismissReported(3)
    }

    override fun finish() {
        resetTeenLock()
        Logger.d("TeenModeLocker", "calculator finish")
        super.finish()
    }

    /**
     * In mode 1, back uses the default behaviour. In other modes back never closes the page, and
     * if the keypad is already hidden it does nothing.
     */
    override fun onBackPressed() {

        if (calculatorMode == 1) {
            super.onBackPressed()
            return
        }
        if (keysVisible) {
            setKeysVisible(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra or missing extras both give mode 2; the mode is set before
        // super.onCreate runs.
        calculatorMode = intent.extras?.getInt("calculator_mode", 2) ?: 2

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_time_lock_calculator)

        // 时间锁、夜间模式共用此 ui，根据模式显示不同的标题、副标题和图片；其余模式直接显示算式键盘
        getTitleStringArr()?.let {
            findViewById<TextView>(R.id.calculator_title).text = getString(it[0])
            findViewById<TextView>(R.id.cal_sub_title).text = getString(it[1])
            findViewById<ImageView>(R.id.cal_img_type).setImageResource(it[2])
            findViewById<ConstraintLayout>(R.id.keys_container).visibility = View.GONE
        } ?: run {
            setupCalculateModelView()
        }

        // The formula, answer and attempts values each get an observer tied to this activity's
        // lifecycle.
        viewModel.formula.e(this, FormulaObserver(this))
        viewModel.answer.e(this, AnswerObserver(this))
        viewModel.attempts.e(this, AttemptsObserver(this))

        setupListeners()

        // Reports the show event once per creation, using the mode read above.
        trackParentsAuth(false)
    }

    /**
     * Returns title string, subtitle string and image resource ids in that order for modes 2 and
     * 3, and null for every other mode.
     */
    private fun getTitleStringArr(): List<Int>? {
        return when (calculatorMode) {
            2 -> listOf(
                R.string.calculator_title_continue,
                R.string.calculator_sub_title_continue,
                R.drawable.img_teen_time_lock
            )
            3 -> listOf(
                R.string.calculator_title_curfew,
                R.string.calculator_sub_title_curfew,
                R.drawable.img_teen_curfew
            )
            else -> null
        }
    }

    /**
     * Used when there is no title set: the background and intro views are removed and the keypad
     * with its mask appears at once.
     */
    private fun setupCalculateModelView() {
        findViewById<ConstraintLayout>(R.id.cal_container).background = null
        findViewById<TextView>(R.id.calculator_title).visibility = View.GONE
        findViewById<TextView>(R.id.cal_sub_title).visibility = View.GONE
        findViewById<TextView>(R.id.cal_btn_parents_verify).visibility = View.GONE
        findViewById<ImageView>(R.id.cal_img_type).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.keys_container).visibility = View.VISIBLE
        findViewById<View>(R.id.translucent_mask).visibility = View.VISIBLE
    }

    private fun setupListeners() {
        findViewById<Button>(R.id.btn_zero).run {
            setOnClickListener(Digit1ClickListener(this@TimeLockCalculatorActivity))
        }
        findViewById<Button>(R.id.btn_one).run {
            setOnClickListener(Digit2ClickListener(this@TimeLockCalculatorActivity))
        }
        findViewById<Button>(R.id.btn_two).run {
            setOnClickListener(Digit3ClickListener(this@TimeLockCalculatorActivity))
        }
        findViewById<Button>(R.id.btn_three).run {
            setOnClickListener(Digit4ClickListener(this@TimeLockCalculatorActivity))
        }
        findViewById<Button>(R.id.btn_four).run {
            setOnClickListener(Digit5ClickListener(this@TimeLockCalculatorActivity))
        }
        findViewById<Button>(R.id.btn_five).run {
            setOnClickListener(Digit6ClickListener(this@TimeLockCalculatorActivity))
        }
        findViewById<Button>(R.id.btn_six).run {
            setOnClickListener(Digit7ClickListener(this@TimeLockCalculatorActivity))
        }
        findViewById<Button>(R.id.btn_seven).run {
            setOnClickListener(Digit8ClickListener(this@TimeLockCalculatorActivity))
        }
        findViewById<Button>(R.id.btn_eight).run {
            setOnClickListener(Digit10ClickListener(this@TimeLockCalculatorActivity))
        }
        findViewById<Button>(R.id.btn_nine).run {
            setOnClickListener(Digit9ClickListener(this@TimeLockCalculatorActivity))
        }
        findViewById<Button>(R.id.btn_delete).run {
            setOnClickListener(SubmitClickListener(this@TimeLockCalculatorActivity))
        }
        findViewById<Button>(R.id.btn_confirm).run {
            setOnClickListener(ClearClickListener(this@TimeLockCalculatorActivity))
        }

        findViewById<TextView>(R.id.cal_btn_parents_verify).run {
            setOnClickListener(Digit0ClickListener(this@TimeLockCalculatorActivity))
        }

        findViewById<View>(R.id.translucent_mask).setOnClickListener(
            ResetClickListener(this)
        )

        // Giving the key area its own click listener makes it clickable, so taps on it are handled
        // there rather than by the mask behind it.
        findViewById<ConstraintLayout>(R.id.keys_container).setOnClickListener(NoOpClickListener)


        findViewById<ImageView>(R.id.cal_close_btn).run {
            setOnClickListener(UndoClickListener(this@TimeLockCalculatorActivity))
        }

    }

    /**
     * A synchronous pre-draw pass is forced only when the optimizer has a context. Any throwable
     * from it is dropped so onStop still finishes normally.
     */
    override fun onStop() {
        super.onStop()
        // 强制同步分发一次 OnPreDraw
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * resetTeenLock runs here as well as in finish, so the flags are also cleared when the
     * activity is destroyed without going through finish.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.d("TeenModeLocker", "TimeLockCalculatorActivity onDestroy")
        resetTeenLock()
    }

    /**
     * The observer is removed before the base pause so the player is no longer paused once the
     * page leaves the foreground.
     */
    override fun onPause() {
        PlayerController.removeObservers(transitionListener)
        super.onPause()
    }

    /**
     * Registered before the base resume so player transitions are caught from the moment the page
     * is resumed.
     */
    override fun onResume() {
        PlayerController.addObservers(transitionListener)
        super.onResume()
        // Modes 2 and 3 report under separate keys each time the page resumes; mode 1 reports
        // nothing.
        when (calculatorMode) {
            2 -> { QrLoginMonitor.reportServiceResult("teen_time_lock", "already_shown")}
            3 -> { QrLoginMonitor.reportServiceResult("teen_night_lock", "already_shown")}
            else -> null
        }
    }

    /**
     * True only for mode 1, the exit-teen-mode flow.
     */
    override fun useFadeAnimation(): Boolean {
        return calculatorMode == 1
    }

    private val transitionListener: TransitionListener = TransitionListener()

    /**
     * Pauses the player on every state-machine transition it receives, so playback cannot resume
     * while this page is resumed.
     */
    class TransitionListener : PlayerTransitionListener {
        override fun onTransition(
            transition: StateMachine.Transition<PlayerState, PlayerAction, PlayerEvent>
        ) {
            PlayerController.pause()
        }

    }

}
