package com.ss.android.ugc.aweme.shortvideo.ui.seekbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoSeekBarTest {

    private VideoSeekBar bar() {
        VideoSeekBar bar = new VideoSeekBar(RuntimeEnvironment.getApplication(), null);
        bar.layout(0, 0, 1000, 40);
        bar.setMax(1000);
        return bar;
    }

    @Test
    public void expandGrowsTheThumbAndCollapseShrinksItBack() {
        VideoSeekBar bar = bar();
        bar.expand(false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bar.expanded);
        assertEquals(1f, bar.thumbFader.getScale(), 0.001f);

        bar.collapse();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bar.expanded);
        assertEquals(0f, bar.thumbFader.getScale(), 0.001f);
    }

    @Test
    public void aLongClickPinsTheBarOpenUntilReleased() {
        VideoSeekBar bar = bar();
        bar.expand(true);
        bar.collapse();
        assertTrue(bar.expanded);

        bar.collapseOrRelease(true);
        assertFalse(bar.expanded);
        assertFalse(bar.pinned);
    }

    @Test
    public void movesUnderTheTouchSlopDoNotDrag() {
        VideoSeekBar bar = bar();
        List<String> events = new ArrayList<>();
        bar.setSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    events.add("progress");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                events.add("start");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                events.add("stop");
            }
        });
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 20, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + bar.touchSlop, 20, 0));
        assertFalse(bar.beingDragged);

        bar.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 400, 20, 0));
        assertTrue(bar.beingDragged);
        bar.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 400, 20, 0));
        assertFalse(bar.beingDragged);
        assertTrue(events.contains("start"));
        assertTrue(events.contains("stop"));
    }

    @Test
    public void disabledDraggingHidesTheThumb() {
        VideoSeekBar bar = bar();
        bar.setDraggingDisable(true);
        assertTrue(bar.draggingDisabled);
        assertEquals(0, bar.getThumb().getAlpha());
        bar.setDraggingDisable(false);
        assertEquals(255, bar.getThumb().getAlpha());
    }
}
