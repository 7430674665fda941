package com.ss.android.ugc.aweme.shortvideo.ui;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PressFadeLinearLayoutTest {

    @Test
    public void pressingFadesTheChildrenAndLettingGoBringsThemBack() {
        PressFadeLinearLayout layout = new PressFadeLinearLayout(RuntimeEnvironment.getApplication(), null);
        View icon = new View(RuntimeEnvironment.getApplication());
        View label = new View(RuntimeEnvironment.getApplication());
        layout.addView(icon);
        layout.addView(label);

        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0.5f, icon.getAlpha(), 0.01f);
        assertEquals(0.5f, label.getAlpha(), 0.01f);

        layout.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1f, icon.getAlpha(), 0.01f);
        assertEquals(1f, label.getAlpha(), 0.01f);
    }
}
