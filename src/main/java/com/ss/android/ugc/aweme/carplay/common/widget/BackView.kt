package com.ss.android.ugc.aweme.carplay.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.ss.android.ugc.aweme.R

/**
 * The back button of the car pages: a word on a plain button, light on dark pages.
 */
class BackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        minWidth = (48 * resources.displayMetrics.density).toInt()
        minHeight = minWidth
        if (text.isNullOrEmpty()) setText(R.string.back)
        setTextColor(Color.BLACK)
    }

    /** Switches to light text for a dark background. */
    fun applyDarkTheme() {
        setTextColor(Color.WHITE)
    }
}
