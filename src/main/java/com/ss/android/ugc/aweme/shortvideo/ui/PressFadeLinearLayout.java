/*
 * Gives the children of a LinearLayout a press fade. On ACTION_DOWN every child is animated from
 * opacity 1 to 0.5 over 100 ms. On ACTION_UP or ACTION_CANCEL, fadeInChildren animates each child
 * from the alpha it has at that moment back to 1. Both fades are ObjectAnimators on the "alpha"
 * property. The intercept flag, changed by setIntercept, is returned by onInterceptTouchEvent, so
 * when it is true touches bound for children reach this layout's onTouchEvent. Each event is then
 * passed on to LinearLayout, whose result is returned.
 */
package com.ss.android.ugc.aweme.shortvideo.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.shared.core.common.module.shortvideo.ui.FadeUpdateListener;

/**
 * 用于给内部View加按下淡出效果的容器
 */
public class PressFadeLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Returned as is by onInterceptTouchEvent; false by default, which leaves touches to the
     * children.
     */
    public boolean intercept = false;

    public PressFadeLinearLayout(Context context, AttributeSet attrs) {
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
        // When PatchProxy reports this call as supported, its boxed Boolean is returned and the
        // fade logic is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21314);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // CANCEL is treated like UP, so a gesture taken away by a parent still restores the
        // children.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown();
                break;
            case MotionEvent.ACTION_CANCEL:
                fadeInChildren();
                break;
            case MotionEvent.ACTION_UP:
                fadeInChildren();
                break;
        }
        return super.onTouchEvent(event);
    }

    private void onTouchDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21313).isSupported) {
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Each child gets its own animator that always starts at 1, so a press during a
            // fade-in jumps the child back to full opacity before fading.
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(getChildAt(i), "alpha", 1f, 0.5f);
            fadeOut.setDuration(100);
            fadeOut.start();
            fadeOut.addUpdateListener(new FadeUpdateListener(this));
        }
    }

    public final void fadeInChildren() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21315).isSupported) {
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View view = getChildAt(i);
            view.clearAnimation();
            // Starting from getAlpha lets a release during the 100 ms fade-out reverse from the
            // partly faded value, e.g. 0.6 to 1, without a jump.
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 1f);
            fadeIn.setDuration(100);
            fadeIn.start();
            fadeIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // nothing to do per frame
                }
            });
        }
    }

}
