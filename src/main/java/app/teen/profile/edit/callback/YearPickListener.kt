/*
 * Forwards year picker value changes to the activity's yearValueChangeListener, passing the
 * picker, old value and new value unchanged.
 */
package app.teen.profile.edit.callback

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.teen.profile.edit.view.TeenProfileEditActivity
import widget.numberpicker.NumberPicker

/**
 * 年份选择变化时，转发给页面的年份监听
 */
class YearPickListener(private val activity: TeenProfileEditActivity) : NumberPicker.OnValueChangeListener {

    override fun onValueChanged(
        picker: NumberPicker?,
        oldVal: Int,
        newVal: Int
    ) {
        // The three arguments are boxed into the PatchProxy array; a supported result stops the
        // change from being forwarded.
        if (PatchProxy.proxy(arrayOf(picker, oldVal, newVal), this, changeQuickRedirect, false, 21701).isSupported) {
            return
        }
        activity.yearValueChangeListener.onValueChanged(picker, oldVal, newVal)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
