/*
 * Makes the top bar collapse as the user drags, so the page moves from having a top bar to full
 * screen; this happens only while gradualChangeMode is on. The space's height is taken on its
 * first layout and becomes maxSpaceHeight. During a vertical drag, dispatchTouchEvent shrinks or
 * regrows the Space between 0 and that height, and fades titleBarGradualLayout to the matching
 * alpha. The scroll offset reported through onScrollChanged decides whether the space may grow
 * back. Toggling the mode resets the space to full height and the alpha to 1.
 */
package com.bytedance.ies.android.rifle.views.ad

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.Space

import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.bullet.ui.common.view.SSWebView

/**
 * 一个从有顶边栏逐渐变成沉浸式的linearlayout
 * 通过隐藏通底边栏的一个占位Space#nav_bar_divide的高度来实现
 * 1. 下滑时，如果space的高度大于0，那就减去隐藏space高度，使页面逐渐展现出来
 * 2. 上滑时，如果space的高度小于初始高度，那就增加space高度，使页面逐渐隐藏，直达到任2个里都不满足为止
 */
class RifleGradualChangeLinearLayout(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(
    context, attrs, 0
), SSWebView.OnScrollChangeListener {
    /**
     * Y of the previous touch event; each move uses only the distance since this value.
     */
    var lastTouchY: Int = 0

    /** 需要跟随您挤压的view */
    var titleBarGradualLayout: View? = null
    /** 对外传递的scrollY */
    private var scrollY = 0
    /** 在onFinishInflate后的首次布局中记录那个space的高度 */
    var maxSpaceHeight = 0
    /** 占位layout是否在通过改变space高来隐藏自己，通过此设置时ev事件只能由自己的dispatchTouchEvent处理,否则会导致划上去的页面又回到后面去*/
    var gradualChangeMode: Boolean = false
        set(value) {
            field = value
            // Any toggle starts from the fully expanded state, so alpha 1 matches the height.
            if (space.height != maxSpaceHeight) {
                val lp = space.layoutParams
                lp.height = maxSpaceHeight
                space.layoutParams = lp
            }
            titleBarGradualLayout?.alpha = 1f
        }
    private lateinit var space: Space

    /**
     * Keeps the vertical offset; the space may only grow back while this is 0.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollY = t
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        space = findViewById(R.id.rifle_nav_bar_divide)
        // Read on the first global layout because the space is not measured at inflation; removing
        // the listener stops this class's own resizing from overwriting the maximum.
        space.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                maxSpaceHeight = space.height
                space.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!gradualChangeMode) {
            return super.dispatchTouchEvent(ev)
        }
        // Moves that resize the space return true and never reach the children; everything else is
        // dispatched normally.
        val action = ev?.actionMasked
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = ev!!.y.toInt()
                // DOWN is still dispatched so children see the start of the gesture.
                return super.dispatchTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                val curTouchY = ev!!.y.toInt()
                // Example: previous y 300, current 280 gives interval -20, a finger moving up.
                val interval = curTouchY - lastTouchY
                val preSpaceHeight = space.height
                // Updated before branching, so a move that is not consumed still resets the
                // baseline.
                lastTouchY = curTouchY
                if (preSpaceHeight > 0 && interval < 0) {//往上滑
                    val lp = space.layoutParams
                    // Example: height 100, max 100, interval -30 gives 70 and alpha 0.7; an
                    // overshoot is clamped to 0, never negative.
                    lp.height = lp.height + interval
                    if (lp.height < 0) {
                        lp.height = 0
                    }
                    space.layoutParams = lp
                    titleBarGradualLayout?.apply {
                        alpha = lp.height / maxSpaceHeight.toFloat()
                    }
                    return true
                } else if (preSpaceHeight < maxSpaceHeight && scrollY == 0 && interval > 0) {//往下滑
                    val lp = space.layoutParams
                    lp.height = lp.height + interval
                    // Clamped so the height never passes its measured maximum and alpha never
                    // exceeds 1.
                    if (lp.height > maxSpaceHeight) {
                        lp.height = maxSpaceHeight
                    }
                    titleBarGradualLayout?.apply {alpha = lp.height / maxSpaceHeight.toFloat() }
                    space.layoutParams = lp
                    return true
                }
            }
        }
        // UP, CANCEL and moves that change nothing fall through to normal dispatch.
        return super.dispatchTouchEvent(ev)
    }
}
