/*
 * Plays a swipe-up hint on a ViewPager2 by fake-dragging it and showing an overlay inflated from a
 * ViewStub. Every step runs on the main looper: run() is re-posted each frame and picks its action
 * from the time since startTime, where 0 means a new pass. A pass drags over 800 ms, holds until
 * 1300 ms, then hides the overlay and ends the drag, fading it in and out at the edges. One retry
 * pass follows 2000 ms later, and dismiss() cancels whatever is queued.
 */
package app.feed.ad.panel;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager2.widget.ViewPager2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.net.ToastUtils;

/** 上划引导运行器，显示上划引导界面并对隐藏上划引导
 */
public final class SwipeUpGuideRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = SwipeUpGuideRunnable.class.getSimpleName();

    public ViewStub guideStub;
    public View guideView;
    public final ViewPager2 pager;
    public final Handler handler;
    /**
     * Counts retries already queued. Nothing in this class resets it, so at most one retry is
     * queued per instance.
     */
    public int retryCount;
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    // handler 根据时间重复执行，由于不是逐次回调，需要把滑动距离提前缓存
    public int swipeDistance;
    // 上次页面向上滑动距离
    public float lastOffset;
    /**
     * Uptime in milliseconds at the start of the current pass; 0 means run() must begin a new
     * pass.
     */
    public long startTime;

    public SwipeUpGuideRunnable(ViewPager2 pager, ViewStub stub) {
        this.pager = pager;
        handler = new Handler(Looper.getMainLooper());
        guideStub = stub;
    }

    /**
     * Starts the guide on the main thread.
     */
    public void show() {
        handler.post(this);
    }

    /**
     * Stops the guide where it is: no further frame or retry runs, the drag ends and the guide
     * hides.
     */
    public void dismiss() {
        handler.removeCallbacks(this);
        if (pager.isFakeDragging()) {
            pager.endFakeDrag();
        }
        if (guideView != null) {
            guideView.setVisibility(View.GONE);
        }
    }

    public void setGuideOffset(float offset) {
        if (PatchProxy.proxy(new Object[]{offset}, this, changeQuickRedirect, false, 15892).isSupported) {
            return;
        }
        if (guideView != null) guideView.setTranslationY(offset);
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15893).isSupported) {
            return;
        }
        // With no pages, run() returns without re-posting, so the loop stops until show() posts
        // again.
        if (pager.getChildCount() <= 0) return;
        if (startTime == 0) {
            // The stub is inflated on the first pass only, and the retry pass reuses the same
            // view.
            if (guideView == null) guideView = guideStub.inflate();
            // Begin swipe
            beginSwipe();
            guideView.setVisibility(View.VISIBLE);
        } else {
            long curTime = SystemClock.uptimeMillis();
            long interval = curTime - startTime;
            if (interval < 800) { // 上划的时间间隔
                // Move to 30% of the width (~ 1/3 of the screen)
                swipeUp(startTime, swipeDistance);
            } else if (interval < 1300) { // 等待手指上移的时间
                // Wait 500ms (+ frame length)
                holdSwipe();
            } else {
                guideView.setVisibility(View.GONE);
                // Fake drag finished
                endFakeDrag();
            }
        }
        // Fades in over the first 300 ms and out from 1000 to 1300 ms; for example, alpha is 0.5
        // at 150 ms and again at 1150 ms. Between these windows, alpha is left unchanged.
        long animDuration = SystemClock.uptimeMillis() - startTime;
        if (animDuration <= 300) {
            guideView.setAlpha(animDuration * 1f / 300);
        } else if (animDuration >= 1000 && animDuration <= 1300) {
            guideView.setAlpha((1300 - animDuration) * 1f / 300);
        }
    }

    private void beginSwipe() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15898).isSupported) {
            return;
        }
        startTime = SystemClock.uptimeMillis();
        swipeDistance = getSwipeDistance();
        // 只有没拖动的情况下才开始拖动
        pager.beginFakeDrag();
        // The step methods post the next frame themselves, and run() does not re-post on its own.
        handler.post(this);
    }

    private void holdSwipe() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15895).isSupported) {
            return;
        }
        handler.post(this);
    }

    private void endFakeDrag() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15897).isSupported) {
            return;
        }
        if (pager.isFakeDragging()) {
            pager.endFakeDrag();
        }
        // With maxRetryCount 1, the first finished pass resets offset, distance and start time and
        // queues a second pass after 2000 ms; after that pass the loop ends.
        final int maxRetryCount = 1;
        if (retryCount < maxRetryCount) {
            this.lastOffset = 0;
            this.swipeDistance = 0;
            this.startTime = 0;
            this.retryCount++;
            final int retryDelayMillis = 2000;
            handler.postDelayed(this, retryDelayMillis);
        }
    }

    private void swipeUp(long startTime, int swipeDistance) {
        if (PatchProxy.proxy(new Object[]{startTime, swipeDistance}, this, changeQuickRedirect, false, 15894).isSupported) {
            return;
        }
        if (pager.isFakeDragging()) {
            long curTime = SystemClock.uptimeMillis();
            float interval = 1f * (curTime - startTime);
            final int animationDurationMillis = 800;
            // Worked step: a width of 1080 gives swipeDistance 324, and at 400 ms the
            // accelerate-decelerate curve returns 0.5, so currentOffset is 162.
            final float percentDragged = interpolator.getInterpolation(interval / animationDurationMillis);
            float currentOffset = percentDragged * swipeDistance;

            // fakeDragBy takes the change since the previous frame, so the cached lastOffset turns
            // the running total into a delta, which stays negative while currentOffset grows.
            pager.fakeDragBy(this.lastOffset - currentOffset);
            this.lastOffset = currentOffset;
        }
        // Posts the next frame even when the pager is no longer fake-dragging, so the timeline
        // still reaches the hold and end steps.
        handler.post(this);
    }

    private int getSwipeDistance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15896);
        if (result.isSupported) {
            // When the redirect handles the call, its result is used directly as the distance.
            return (Integer) result.result;
        }
        // 上划距离为屏幕宽度的30%
        final float swipeRatio = 0.3F;
        int width = ToastUtils.getScreenWidth(pager.getContext());
        return (int) (width * swipeRatio);
    }

}
