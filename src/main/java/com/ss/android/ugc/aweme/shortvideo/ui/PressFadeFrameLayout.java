/*
 * Fades every child of this frame to half opacity while it is pressed, and brings them back to
 * full opacity when the touch ends or is cancelled. onTouchEvent reads the action of each event it
 * receives and starts 100 ms view-property animations on all children. It then hands the event to
 * FrameLayout and returns FrameLayout's result. The intercept flag, changed by setIntercept, is
 * returned by onInterceptTouchEvent, so when it is true this layout's own onTouchEvent receives
 * touches aimed at its children.
 */
package com.ss.android.ugc.aweme.shortvideo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * layout有这样的需求：点击后淡出效果。就是淡出为半透明，手指抬起后恢复
 * 在这里对这个需求做了封装。
 */
public class PressFadeFrameLayout extends FrameLayout {

    /**
     * When true, every touch is claimed by this layout instead of its children; it defaults to
     * false.
     */
    public boolean intercept = false;

    public static ChangeQuickRedirect changeQuickRedirect;

    public PressFadeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When PatchProxy reports this call as supported, its boxed Boolean is returned and
        // neither the fade nor FrameLayout's handling runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21311);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only DOWN, UP and CANCEL change alpha; MOVE and every other action go straight to
        // FrameLayout.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                onTouchUp();
                break;
        }
        // The fade does not affect the return value, so whether this layout keeps receiving the
        // gesture is decided by FrameLayout's own handling.
        return super.onTouchEvent(event);
    }

    private void onTouchDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21310).isSupported) {
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            v.clearAnimation();
            // Forcing alpha to 1 first means a press during a running fade-in still fades from 1
            // down to 0.5.
            v.setAlpha(1f);
            v.animate().alpha(0.5f).setDuration(100).withLayer().start();
        }
    }

    private void onTouchUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21312).isSupported) {
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            v.clearAnimation();
            // The fade starts at the child's current alpha, so a release partway through the
            // fade-out rises from that value, e.g. 0.7, back to 1.
            v.animate().alpha(1f).setDuration(100).withLayer().start();
        }
    }

}
