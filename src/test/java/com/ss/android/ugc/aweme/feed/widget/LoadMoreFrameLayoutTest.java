package com.ss.android.ugc.aweme.feed.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreFrameLayoutTest {
    private Context context;
    private LoadMoreFrameLayout footer;
    private ViewPager2 pager;
    private int prepared;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        pager = new ViewPager2(context);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        footer = new LoadMoreFrameLayout(context);
        footer.viewPager = pager;
        footer.setLoadMoreListener(() -> prepared++);
    }

    private void pullUp(float distance) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 500, 0);
        MotionEvent move = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 500 - distance, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 500 - distance, 0);
        footer.dispatchTouchEvent(down);
        footer.dispatchTouchEvent(move);
        footer.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pullingUpOnTheLastVideoAsksForMoreOnceTheFooterIsShown() {
        pager.setCurrentItem(2, false);
        pullUp(200);
        assertEquals(1, prepared);
        assertEquals(LoadMoreFrameLayout.STATE_PREPARE, footer.loadMoreState);
        assertEquals(View.VISIBLE, footer.statusView.getVisibility());
    }

    @Test
    public void noPullIsTakenBeforeTheLastVideoOrAfterTheFeedEnded() {
        pager.setCurrentItem(1, false);
        pullUp(200);
        assertEquals(0, prepared);

        pager.setCurrentItem(2, false);
        footer.showNoMore();
        pullUp(200);
        assertEquals(0, prepared);
        assertEquals(context.getString(com.ss.android.ugc.aweme.R.string.load_more_no_more), footer.statusView.getText().toString());

        footer.reset();
        assertEquals(View.GONE, footer.statusView.getVisibility());
        pullUp(200);
        assertEquals(1, prepared);
    }
}
