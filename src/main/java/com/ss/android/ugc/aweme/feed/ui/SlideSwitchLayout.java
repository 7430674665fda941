package com.ss.android.ugc.aweme.feed.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.meituan.robust.ChangeQuickRedirect;

import app.feed.listener2.FeedTag;
import app.feed.recommend.SlideSwitchPreDrawListener;
import app.feed.recommend.SlideSwitchScrollTask;
import app.feed.recommend.SlideSwitchUnlockTask;

/**
 * Pages side by side, one screen wide each (camera, feed, profile), that the user or the code
 * switches between. A switch locks further switches until it has run; each page may be closed to
 * scrolling.
 */
public class SlideSwitchLayout extends HorizontalScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** How long a switch keeps the next one out, in milliseconds. */
    public static final long SWITCH_LOCK_MS = 300;

    public long lastSwitchTime;
    public int currentPosition = Pages.FEED;
    public PageListener pageListener;
    public boolean switchLocked;
    public boolean canScroll = true;
    public boolean canScrollToCamera = true;
    public boolean canScrollToProfile = true;
    /** Who the page belongs to, told when a fling ends. */
    public FeedTag onFlingEndListener;

    public SlideSwitchLayout(Context context) {
        this(context, null);
    }

    public SlideSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        getViewTreeObserver().addOnPreDrawListener(new SlideSwitchPreDrawListener(this));
    }

    /** The scroll offset of a page: one screen width a page. */
    public static int getScrollXForPosition(int position) {
        return Resources.getSystem().getDisplayMetrics().widthPixels * position;
    }

    /** Before the first frame, shows the current page without animating to it. */
    public static void handlePreDraw(SlideSwitchLayout layout) {
        layout.scrollTo(getScrollXForPosition(layout.currentPosition), 0);
    }

    public int getCurrentItem() {
        return currentPosition;
    }

    public void setCurrentItem(int position) {
        if (switchLocked || !canSwitchTo(position)) {
            return;
        }
        switchLocked = true;
        post(new SlideSwitchScrollTask(this, position));
        postDelayed(new SlideSwitchUnlockTask(this), SWITCH_LOCK_MS);
    }

    public boolean canSwitchTo(int position) {
        if (position == Pages.CAMERA) {
            return canScrollToCamera;
        }
        if (position == Pages.PROFILE) {
            return canScrollToProfile;
        }
        return true;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setCanScrollToCamera(boolean canScrollToCamera) {
        this.canScrollToCamera = canScrollToCamera;
    }

    public void setCanScrollToProfile(boolean canScrollToProfile) {
        this.canScrollToProfile = canScrollToProfile;
    }

    public void setOnFlingEndListener(FeedTag onFlingEndListener) {
        this.onFlingEndListener = onFlingEndListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }

    /** The pages, left to right. */
    public static final class Pages {
        public static final int CAMERA = 0;
        public static final int FEED = 1;
        public static final int PROFILE = 2;

        private Pages() {
        }
    }

    /** Told the page that a switch went to. */
    public interface PageListener {
        void onPageChanged(int position);
    }
}
