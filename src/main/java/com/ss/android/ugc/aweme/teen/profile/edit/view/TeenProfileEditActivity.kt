/*
 * Shows a pop-up where a birth year and month are picked, displays the resulting age, and saves
 * the choice to the logged-in user's profile or, when logged out, to the device. onCreate reads
 * the current date and any stored birthday first. Whether a stored birthday exists decides if both
 * pickers get an extra placeholder item. The pickers hold numbers rather than dates:
 * getSelectedYear and getSelectedMonth map a number to a label index and read its digits back.
 * Each value change updates the age label and start button, then posts a rebuild that drops the
 * placeholder once a real value is chosen. Saving runs in a background bolts Task whose
 * continuations run on the UI thread.
 */
package com.ss.android.ugc.aweme.teen.profile.edit.view

import android.content.Context
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.common.utility.Logger
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.ugc.aweme.R
import app.analytics.event.EventReporter
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import app.launch.ActivityHelper
import app.launch.DialogNegotiator
import com.ss.android.ugc.aweme.profile.api.UserManager
import app.teen.mode.util.TeenModeReporter
import app.teen.mode.cache.TeenCache
import app.teen.profile.edit.callback.BackClickListener
import app.teen.profile.edit.callback.CloseClickListener
import app.teen.profile.edit.callback.DeviceBirthdayErrorContinuation
import app.teen.profile.edit.callback.DeviceBirthdaySuccessContinuation
import app.teen.profile.edit.callback.DeviceBirthdayTask
import app.teen.profile.edit.callback.MonthPickListener
import app.teen.profile.edit.callback.NoOpClickListener
import app.teen.profile.edit.callback.ProfileSaveErrorContinuation
import app.teen.profile.edit.callback.ProfileSaveSuccessContinuation
import app.teen.profile.edit.callback.ProfileUpdateTask
import app.teen.profile.edit.callback.StartButtonClickListener
import app.teen.profile.edit.callback.YearPickListener
import bolts.Task
import com.ss.android.ugc.aweme.profile.model.UserResponse
import common.ui.toast.ToastUtils
import teen.info.model.DeviceTeenResponse
import com.ss.android.ugc.aweme.teen.profile.edit.base.widget.NonRecurrNumberPicker
import widget.numberpicker.NumberPicker
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Popup for setting the teenager's birth year and month.
 * Shows year/month pickers, the resulting age and a start button.
 */
class TeenProfileEditActivity : AmeSSActivity() {
    /**
     * Year labels. Picker number n maps to index n - (curYear - 20). While the placeholder is
     * present it sits at index 14, just after the year curYear - 7.
     */
    private var yearLabels: ArrayList<String>? = null
    /**
     * Month labels, where picker number n maps to index n - 1. In a full-year list the placeholder
     * sits at index 6, after month six; in the current-year list it follows curMonth.
     */
    private var monthLabels: ArrayList<String>? = null

    /**
     * Read once in onCreate; both stay 0 if the formatted date is not 14 characters long.
     */
    private var curYear: Int = 0
    private var curMonth: Int = 0
    /**
     * These are picker numbers, not dates. With placeholders present, curYear - 6 and 7 both point
     * at a placeholder, so the defaults from parseBirthday show it.
     */
    private var selectedYear: Int = 0
    private var selectedMonth: Int = 0
    /**
     * Set once the year list has been rebuilt without its placeholder, so that rebuild runs at
     * most once.
     */
    private var yearListBuilt: Boolean = false
    /**
     * End number of the month list as last built: 12 or 13, or curMonth or curMonth + 1 for the
     * current year. refreshMonthList skips the rebuild when this value would not change.
     */
    private var monthListState: Int = 0

    // Set once a real month was picked; the month list then drops its placeholder item
    private var monthLocked: Boolean = false

    // True when a stored birthday was found; the pickers then show no placeholder item
    private var noChoice: Boolean = false
    /**
     * Gates the rebuilds posted by both listeners. While it is false, a value change only updates
     * the fields, the age label and the button.
     */
    var pickersReady: Boolean = false
    /**
     * Set by parseBirthday so that initPickers fills in the age for a loaded birthday right away.
     */
    private var needsRefresh: Boolean = false

    /**
     * Updates the age and button at once, then posts the list work to the year picker's queue so
     * it runs after the current change is handled. The first real year removes the year
     * placeholder. The month list is then rebuilt for the actual year, because the current year
     * offers only months up to curMonth.
     */
    val yearValueChangeListener = object : NumberPicker.OnValueChangeListener {
        override fun onValueChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
            selectedYear = newVal
            refreshAgeLabel()
            this@TeenProfileEditActivity.updateStartButton()
            getYearPicker().post(object : Runnable {
                override fun run() {
                    if (this@TeenProfileEditActivity.pickersReady) {
                        if (!yearListBuilt && !noChoice) {
                            refreshPicker(true)
                        }
                        val selectedYear = getSelectedYear()
                        refreshMonthList(selectedYear)
                    }
                }
            })
        }
    }

    /**
     * The month placeholder is dropped only when no stored birthday was loaded.
     * refreshPicker(false) checks again that a real month is shown before it locks the list.
     */
    val monthValueChangeListener = object : NumberPicker.OnValueChangeListener {
        override fun onValueChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
            selectedMonth = newVal
            refreshAgeLabel()
            this@TeenProfileEditActivity.updateStartButton()
            if (!monthLocked && !noChoice) {
                getYearPicker().post(object : Runnable {
                    override fun run() {
                        if (pickersReady) {
                            refreshPicker(false)
                        }
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carplay_teen_profile_edit)
        // initData must run before initViews because it sets curYear, the defaults and noChoice,
        // which decide how many labels each picker gets.
        initData()
        initViews()
        initClickListeners()
    }

    /**
     * Takes the birthday from the logged-in user or from the cached device teen info. A null
     * birthday counts as empty and keeps the placeholder defaults.
     */
    private fun initData() {
        initCurrentDate()
        if (UserManager.inst().isLogin) {
            val birthday = UserManager.inst().curUser.birthday ?: ""
            if (birthday == "") {
                parseBirthday(false, birthday)
            } else {
                parseBirthday(true, birthday)
            }
        } else {
            val birthday = TeenCache.deviceTeen?.birthday ?: ""
            if (birthday == "") {
                parseBirthday(false, birthday)
            } else {
                parseBirthday(true, birthday)
            }
        }
    }

    private fun initCurrentDate() {
        val timestamp = System.currentTimeMillis()
        // Uses the default time zone. For example, "20240315093000" gives curYear 2024 and
        // curMonth 3.
        val formatted = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Date(timestamp))
        if (!TextUtils.isEmpty(formatted) && formatted.length == 14) {
            curYear = formatted.substring(0, 4).toInt()
            curMonth = formatted.substring(4, 6).toInt()
        }
    }

    private fun initViews() {
        initPickers()
        getYearPicker().listener = YearPickListener(this)
        getMonthPicker().listener = MonthPickListener(this)
        getStartButton().setOnClickListener(StartButtonClickListener(this))
    }

    private fun initPickers() {
        yearLabels = ArrayList()
        monthLabels = ArrayList()
        // Builds one entry per year from curYear - 20 to curYear. The first entry uses its own
        // resource with the year one higher, so curYear 2024 labels position 2004 with 2005. With
        // the placeholder there are 22 entries, matching the range end of curYear + 1.
        for (i in (curYear - 20)..curYear) {
            if (i == curYear - 20) {
                yearLabels?.add(getString(R.string.teen_profile_popup_year_limit, i + 1))
            } else {
                yearLabels?.add(getString(R.string.teen_profile_popup_year, i))
                // Without a stored birthday, a placeholder item follows the year seven years back
                if (i == curYear - 6 - 1 && !noChoice) {
                    yearLabels?.add(resources.getString(R.string.teen_profile_popup_choice_text))
                }
            }
        }
        val picker = getYearPicker()
        // The number is read before the range changes, so setPickerValue can tell whether the
        // value really moves.
        val currentVal = picker.getCurrentNumber()
        picker.setDisplayedValues(yearLabels?.toTypedArray())
        picker.setStartNumber(curYear - 20).setEndNumber(if (!noChoice) curYear + 1 else curYear)
        setPickerValue(true, currentVal, selectedYear)
        // getSelectedYear returns 0 on the placeholder, which sends refreshMonthList into its
        // full-year branch.
        refreshMonthList(getSelectedYear())
        if (needsRefresh) {
            refreshAgeLabel()
        }
    }

    private fun initClickListeners() {
        findViewById<TextView>(R.id.cancel_btn).setOnClickListener(BackClickListener(this))
        findViewById<View>(R.id.background_blur).setOnClickListener(CloseClickListener(this))
        findViewById<RelativeLayout>(R.id.popup_body).setOnClickListener(NoOpClickListener.instance)
    }

    private fun parseBirthday(hasBirthday: Boolean, birthday: String) {
        // Both defaults land on placeholders and stay when there is no birthday; in that case
        // noChoice remains false.
        selectedYear = curYear - 6
        selectedMonth = 7
        if (!hasBirthday) {
            return
        }
        // For example, "2012-05-20" gives 2012 and 5. A string with no match gives year and month
        // 0. A group that fails to parse is logged and leaves the defaults in place.
        runCatching {
            val groups = BIRTHDAY_PATTERN.find(birthday, 0)?.groupValues
            val year = groups?.get(1)?.toInt() ?: 0
            val month = groups?.get(2)?.toInt() ?: 0
            Pair(year, month)
        }.onSuccess {
            selectedYear = it.first
            selectedMonth = it.second
        }.onFailure {
            Logger.e("TeenProfileEditActivity", it.message.toString())
        }
        val dateStr = selectedYear.toString() + selectedMonth.toString()
        Logger.d("TeenProfileEditActivity", dateStr)
        // Clamps into the picker range: a future year becomes curYear - 1, and a year older than
        // curYear - 20 becomes curYear - 20. A year of 0 is left unchanged.
        if (selectedYear > curYear) {
            selectedYear = curYear - 1
        } else if (selectedYear in 1 until curYear - 20) {
            selectedYear = curYear - 20
        }
        if (selectedMonth > 12) {
            selectedMonth = 1
        }
        needsRefresh = true
        noChoice = true
    }

    private fun refreshAgeLabel() {
        if (!isAgeValid()) {
            getAgeResultView().visibility = View.GONE
            return
        }
        // Age in whole months. With now 2024-03 and birth 2020-09, this is 24291 - 24249 = 42,
        // which is 3 years and 6 months and selects teen_profile_popup_half_age with 3.
        val age = curYear * 12 + curMonth - (getSelectedYear() * 12 + getSelectedMonth())
        val years = age / 12
        val months = age % 12
        val resultText: String = if (years == 0) {
            resources.getString(R.string.teen_profile_popup_half_year)
        } else if (years in 1..5) {
            if (months < 6) {
                getString(R.string.teen_profile_popup_age, years)
            } else {
                getString(R.string.teen_profile_popup_half_age, years)
            }
        } else if (years in 6..18) {
            getString(R.string.teen_profile_popup_age, years)
        } else {
            resources.getString(R.string.teen_profile_popup_adult)
        }
        getAgeResultView().visibility = View.VISIBLE
        getAgeResultView().text = resultText
    }

    private fun updateStartButton() {
        if (isAgeValid()) {
            getStartButton().setBackgroundResource(R.drawable.teen_profile_start_btn_choice)
            getStartButtonText().setText(R.string.teen_profile_popup_start)
            // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
            getStartButtonText().setTextColor(-1)
        }
    }

    /**
     * Whether both pickers hold a real year and month that are not in the future.
     */
    fun isAgeValid(): Boolean {
        val mYear = getSelectedYear()
        val mMonth = getSelectedMonth()
        // A year or month of 0 (placeholder) or -1 (out of range) fails. With now 2024-03, 2024-04
        // fails and 2024-03 passes.
        val result = mYear > 0 && mMonth > 0 && (mYear < curYear || (mYear == curYear && mMonth <= curMonth))
        if (result) {
            return result
        }
        return false
    }

    /**
     * Returns -1 when there are no labels or the index falls outside them, 0 for the placeholder,
     * and otherwise the year read from the label.
     */
    private fun getSelectedYear(): Int {
        val labels = yearLabels ?: return -1
        val idx = selectedYear - curYear + 20
        if (idx >= labels.size || idx < 0) {
            return -1
        }
        val item = labels[idx]
        if (item == resources.getString(R.string.teen_profile_popup_choice_text)) {
            return 0
        }
        // All non-digit characters are removed, so only the label's digits form the number.
        val digits = Pattern.compile("[^0-9]").matcher(item).replaceAll("")
        // The first label shows the year above its own position
        return if (idx == 0) digits.toInt() - 1 else digits.toInt()
    }

    private fun getSelectedMonth(): Int {
        val labels = monthLabels ?: return -1
        // Same mapping as the year, with index selectedMonth - 1. The number is read after
        // dropping the label's last character, so exactly one character may follow the digits.
        val idx = selectedMonth - 1
        if (idx >= labels.size || idx < 0) {
            return -1
        }
        val item = monthLabels?.get(idx) ?: getString(R.string.teen_profile_popup_month, curMonth)
        if (item == resources.getString(R.string.teen_profile_popup_choice_text)) {
            return 0
        }
        val digits = item.substring(0, item.length - 1)
        return digits.toInt()
    }

    /**
     * For the year, this replaces the list once with labels that have no placeholder and end at
     * curYear, so picker numbers equal years from then on. It then sets the real year through
     * setPickerValue, which fires the year listener. For the month, it locks the list and rebuilds
     * it without the placeholder.
     */
    private fun refreshPicker(isYearPicker: Boolean) {
        if (isYearPicker) {
            if (!yearListBuilt) {
                val selectedYear = getSelectedYear()
                if (selectedYear != 0) {
                    yearListBuilt = true
                    yearLabels = ArrayList()
                    for (i in (curYear - 20)..curYear) {
                        if (i == curYear - 20) {
                            yearLabels?.add(getString(R.string.teen_profile_popup_year_limit, i + 1))
                        } else {
                            yearLabels?.add(getString(R.string.teen_profile_popup_year, i))
                        }
                    }
                    val picker = getYearPicker()
                    val currentVal = picker.getCurrentNumber()
                    picker.setDisplayedValues(yearLabels?.toTypedArray())
                    picker.setStartNumber(curYear - 20)?.setEndNumber(curYear)
                    setPickerValue(true, currentVal, selectedYear)
                }
            }
        } else if (!monthLocked && getSelectedMonth() != 0) {
            // Locking first makes refreshMonthList compute no placeholder, so the list's state
            // changes and the list is rebuilt.
            monthLocked = true
            refreshMonthList(getSelectedYear())
        }
    }

    private fun refreshMonthList(year: Int) {
        // While nothing is chosen yet, the month list carries an extra placeholder item
        val hasCustomChoice = !noChoice && !monthLocked

        // Full-year list for any other year, and for the current year in December, when all twelve
        // months are allowed anyway.
        if (year != curYear || curMonth == 12) {
            val newState = if (hasCustomChoice) 13 else 12
            if (monthListState != newState) {
                // Read before the labels are cleared so the real month survives the index shift.
                // With the placeholder at index 6, number 8 reads month 7, and the rebuilt 12-item
                // list shows month 7 at number 7.
                val originalMonth = getSelectedMonth()
                monthListState = newState
                // Reset list
                monthLabels?.clear()
                for (i in 1..12) {
                    monthLabels?.add(getString(R.string.teen_profile_popup_month, i))
                    if (i == 6 && hasCustomChoice) {
                        monthLabels?.add(resources.getString(R.string.teen_profile_popup_choice_text))
                    }
                }
                val picker = getMonthPicker()
                val currentVal = picker.getCurrentNumber()
                picker.setDisplayedValues(monthLabels?.toTypedArray())
                val month = if (originalMonth == -1) getSelectedMonth() else originalMonth
                picker.setStartNumber(1).setEndNumber(newState)
                // While the placeholder exists, the picker is set to 7, which is the placeholder's
                // number.
                setPickerValue(false, currentVal, if (hasCustomChoice) 7 else month)
                picker.requestLayout()
            }
        } else {
            // Only months up to curMonth are listed, with the placeholder appended as number
            // curMonth + 1. For example, curMonth 3 gives numbers 1 to 4, where 4 is the
            // placeholder.
            val lastMonth = if (hasCustomChoice) curMonth + 1 else curMonth
            if (monthListState == lastMonth) return

            monthListState = lastMonth
            monthLabels = ArrayList()
            for (i in 1..curMonth) {
                monthLabels?.add(getString(R.string.teen_profile_popup_month, i))
                if (i == curMonth && hasCustomChoice) {
                    monthLabels?.add(resources.getString(R.string.teen_profile_popup_choice_text))
                }
            }
            // Without a placeholder, a later month is pulled back to curMonth so the value stays
            // within the new range.
            if (selectedMonth > curMonth && !hasCustomChoice) {
                selectedMonth = curMonth
            }
            val picker = getMonthPicker()
            val currentVal = picker.getCurrentNumber()
            picker.setDisplayedValues(monthLabels?.toTypedArray())
            picker.setStartNumber(1).setEndNumber(lastMonth)
            val startNumber = if (hasCustomChoice) curMonth + 1 else selectedMonth
            setPickerValue(false, currentVal, startNumber)
            picker.requestLayout()
        }
    }

    /**
     * Sets the picker only when the value changes, then calls the matching listener directly so
     * the fields, age, button and posted rebuild follow. An equal value does nothing, so
     * selectedYear or selectedMonth is not touched.
     */
    private fun setPickerValue(isYear: Boolean, currentVal: Int, value: Int) {
        if (isYear) {
            val picker = getYearPicker()
            if (currentVal != value) {
                picker.setCurrentNumber(value)
                yearValueChangeListener.onValueChanged(picker, currentVal, value)
            }
        } else {
            val picker = getMonthPicker()
            if (currentVal != value) {
                picker.setCurrentNumber(value)
                monthValueChangeListener.onValueChanged(picker, currentVal, value)
            }
        }
    }

    fun showMissAgeInfo(yearChosen: Boolean, monthChosen: Boolean) {
        // Asks only for the month when just the year was chosen; every other combination shows the
        // general missing-age hint.
        val hint = if (yearChosen && !monthChosen) R.string.teen_profile_popup_miss_month else R.string.teen_profile_popup_miss_age
        ToastUtils.fromResource(this, hint).show()
    }

    /**
     * Saves the picked birthday: to the profile when logged in, else to the device. The cover
     * frame blocks touches and the spinner replaces the button text until the save ends.
     */
    fun saveProfileInfo() {
        coverFrame.visibility = View.VISIBLE
        getStartButtonText().visibility = View.GONE
        loadingAnimView.visibility = View.VISIBLE
        loadingAnimView.startAnimation(RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 800
            repeatCount = Animation.INFINITE
        })
        // Day is fixed at 1, so 2015 and 7 give "2015-07-01". Values of 0 or -1 are formatted
        // unchanged.
        val birthday = String.format(Locale.US, "%d-%02d-01", getSelectedYear(), getSelectedMonth())
        if (UserManager.inst().isLogin) {
            // In bolts, onSuccess runs only after success, while continueWith runs after the task
            // ends either way. The error continuation is therefore reached after a success too.
            val task = Task.callInBackground(ProfileUpdateTask<UserResponse>(hashMapOf<String?, String?>("birthday" to birthday)))
            task.onSuccess(ProfileSaveSuccessContinuation<UserResponse, Any>(this), Task.UI_THREAD_EXECUTOR)
            task.continueWith(ProfileSaveErrorContinuation<UserResponse, Any>(this), Task.UI_THREAD_EXECUTOR)
        } else {
            val task = Task.callInBackground(DeviceBirthdayTask<DeviceTeenResponse>(birthday))
            task.onSuccess(DeviceBirthdaySuccessContinuation<DeviceTeenResponse, Any>(this), Task.UI_THREAD_EXECUTOR)
            task.continueWith(DeviceBirthdayErrorContinuation<DeviceTeenResponse, Any>(this), Task.UI_THREAD_EXECUTOR)
        }
    }

    fun reportAgeStatus(success: Boolean, age: Int) {
        val jsonObj = JSONObject()
        try {
            // JSONObject.put declares JSONException, which the catch handles; the event is still
            // reported if a put fails.
            jsonObj.put("is_success", if (success) 1 else 0)
            jsonObj.put("teen_age", age)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        TeenModeReporter.addTeenModeParam(jsonObj)
        EventReporter.reportEventSimple("teen_mode_age_status", jsonObj)
    }

    override fun onDestroy() {
        super.onDestroy()
        DialogNegotiator.onDismissReported(0)
    }

    override fun onStop() {
        super.onStop()
        // A pre-draw pass is dispatched on the window's view tree only when this returns a
        // context. Any throwable from it is ignored so that stopping continues.
        val ctx = EnterTransitionCrashOptimizer.getContext()
        if (ctx != null) {
            try {
                window.decorView.getViewTreeObserver().dispatchOnPreDraw()
            } catch (e: Throwable) {
            }
        }
    }

    companion object LAUNCHER {
        /**
         * Finds the first year-month-day run anywhere in the string. Groups 1 and 2 give the year
         * and month; the day is not used.
         */
        private val BIRTHDAY_PATTERN = Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2})")

        /**
         * Launch the teen profile edit activity from the given context.
         */
        fun launch(context: Context) {
            ActivityHelper.instance.startActivity(context, TeenProfileEditActivity::class.java, emptyArray())
        }
    }

    /**
     * Each view accessor calls findViewById on every use and caches nothing, so it works only
     * after setContentView in onCreate.
     */
    fun getStartButtonText(): TextView {
        return findViewById<TextView>(R.id.start_btn_text)
    }

    private fun getAgeResultView(): TextView {
        return findViewById<TextView>(R.id.age_calculate_result)
    }

    val coverFrame: View
        get() = findViewById<FrameLayout>(R.id.cover_frame)

    private fun getStartButton(): View {
        return findViewById<LinearLayout>(R.id.start_btn)
    }

    val loadingAnimView: ImageView
        get() = findViewById<ImageView>(R.id.loading_anim_view)

    private fun getYearPicker(): NonRecurrNumberPicker {
        return findViewById<NonRecurrNumberPicker>(R.id.teen_choose_year_picker)
    }

    private fun getMonthPicker(): NonRecurrNumberPicker {
        return findViewById<NonRecurrNumberPicker>(R.id.teen_choose_month_picker)
    }
}
