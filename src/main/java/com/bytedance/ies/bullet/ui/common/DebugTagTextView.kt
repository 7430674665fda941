/*
 * Subclasses AppCompatTextView with only the (context, attrs) constructor used for XML inflation,
 * adding nothing but a static changeQuickRedirect field.
 */
package com.bytedance.ies.bullet.ui.common

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.meituan.robust.ChangeQuickRedirect

public class DebugTagTextView : AppCompatTextView {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }
}
