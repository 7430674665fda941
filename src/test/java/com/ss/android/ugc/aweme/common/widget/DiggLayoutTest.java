package com.ss.android.ugc.aweme.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A like by double tap shows a heart over the tapped point, which fades out and is kept for the next tap. */
@RunWith(RobolectricTestRunner.class)
public class DiggLayoutTest {
    @Test
    public void aHeartShowsAtTheTapAndIsReusedOnceFaded() {
        DiggLayout layout = new DiggLayout(RuntimeEnvironment.getApplication(), null);
        layout.setClickPoint(300, 400);
        assertEquals(1, layout.getChildCount());
        View heart = layout.getChildAt(0);
        assertEquals(300 - layout.itemWidth / 2f, heart.getX(), 0.01);
        assertEquals(400 - layout.itemHeight, heart.getY(), 0.01);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(0, layout.getChildCount());
        layout.setClickPoint(50, 80);
        assertSame(heart, layout.getChildAt(0));
        assertEquals(1f, heart.getAlpha(), 0.01);
    }
}
