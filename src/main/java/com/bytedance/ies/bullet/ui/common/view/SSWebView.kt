package com.bytedance.ies.bullet.ui.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import app.rifle.container.PlayerEvent

/**
 * The web container's WebView: reports its scrolls (at most one report each time interval) and
 * over-scrolls to the listeners set on it, and hands its touches to the container's event
 * delegate first.
 */
open class SSWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    interface OnScrollChangeListener {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    /**
     * Told of each over-scroll with the arguments the view was given.
     */
    interface a {
        fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int,
                         maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean)
    }

    /**
     * Told of each scroll change.
     */
    interface b {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    private var scrollListener: b? = null
    private var overScrollListener: a? = null
    private var eventDelegate: PlayerEvent? = null
    private var timeInterval: Long = 0
    private var lastScrollReport: Long = 0

    fun setWebScrollListener(listener: b?) {
        scrollListener = listener
    }

    fun setWebOverScrollByListener(listener: a?) {
        overScrollListener = listener
    }

    fun setWebViewEventDelegate(delegate: PlayerEvent?) {
        eventDelegate = delegate
    }

    /**
     * The least time in milliseconds between two scroll reports; 0 reports every change.
     */
    fun setTimeInterval(interval: Long) {
        timeInterval = interval
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val now = SystemClock.uptimeMillis()
        if (timeInterval <= 0 || now - lastScrollReport >= timeInterval) {
            lastScrollReport = now
            scrollListener?.onScrollChanged(l, t, oldl, oldt)
        }
    }

    override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int,
                              maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean): Boolean {
        overScrollListener?.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
            maxOverScrollX, maxOverScrollY, isTouchEvent)
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
            maxOverScrollX, maxOverScrollY, isTouchEvent)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (eventDelegate?.onTouchEvent(event) == true) {
            return true
        }
        return super.onTouchEvent(event)
    }
}
