/*
 * Forwards month picker value changes to the activity's monthValueChangeListener. The picker, old
 * value and new value pass through unchanged.
 */
package app.teen.profile.edit.callback

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.teen.profile.edit.view.TeenProfileEditActivity
import widget.numberpicker.NumberPicker

/**
 * 月份选择变化时，转发给页面的月份监听
 */
class MonthPickListener(private val activity: TeenProfileEditActivity) : NumberPicker.OnValueChangeListener {

    override fun onValueChanged(
        picker: NumberPicker?,
        oldVal: Int,
        newVal: Int
    ) {
        // The picker and both values are packed into the array given to PatchProxy; if it reports
        // the call as supported, the change is not forwarded.
        if (PatchProxy.proxy(arrayOf(picker, oldVal, newVal), this, changeQuickRedirect, false, 21702).isSupported) {
            return
        }
        activity.monthValueChangeListener.onValueChanged(picker, oldVal, newVal)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
