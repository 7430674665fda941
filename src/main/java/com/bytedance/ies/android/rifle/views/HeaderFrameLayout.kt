package com.bytedance.ies.android.rifle.views

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import ui.header.loading.CollapseHeaderTask

/**
 * A frame whose header child (headerId) slides in above the content: scrollOffset is how much of
 * the header shows, and the content moves down by as much. ExpandHeaderTask and CollapseHeaderTask
 * animate it; only a layout whose header can scroll in (canScroll) asks for the expand.
 */
open class HeaderFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var headerId: Int = View.NO_ID

    val header: View?
        get() = if (headerId == View.NO_ID) null else findViewById(headerId)

    open var canScroll: Boolean = false

    /** True while the header can scroll in, so the holder expands it once shown. */
    val t: Boolean
        get() = canScroll

    @JvmField
    var mWidthMeasureSpecUsed: Int = 0

    @JvmField
    var mHeightMeasureSpecUsed: Int = 0

    @JvmField
    var mCurrentAnimation: Animator? = null

    var scrollOffset: Int = 0
        set(value) {
            field = value
            applyOffset()
        }

    /** Whether the content is shortened by the shown header (else it only moves down). */
    open fun getCanScaleContent(): Boolean = true

    fun collapse() {
        header?.let { post(CollapseHeaderTask(this, it, this)) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        mWidthMeasureSpecUsed = widthMeasureSpec
        mHeightMeasureSpecUsed = heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        applyOffset()
    }

    private fun applyOffset() {
        val headerView = header
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child === headerView) {
                child.translationY = (scrollOffset - child.measuredHeight).toFloat()
            } else {
                child.translationY = scrollOffset.toFloat()
                if (getCanScaleContent() && child.height > 0) {
                    child.bottom = child.top + (height - paddingTop - paddingBottom - scrollOffset).coerceAtLeast(0)
                }
            }
        }
    }

    companion object {
        /** Measures child at the parent's width with its own height, for the header to reach. */
        fun measure(parent: HeaderFrameLayout, child: View, widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val lp = child.layoutParams ?: generateDefault()
            child.measure(
                getChildMeasureSpec(widthMeasureSpec, parent.paddingLeft + parent.paddingRight, lp.width),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST)
            )
        }

        private fun generateDefault() = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
