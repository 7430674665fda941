package com.ss.android.ugc.aweme.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlideSwitchLayoutTest {
    private SlideSwitchLayout shownLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideSwitchLayout layout = new SlideSwitchLayout(activity);
        activity.setContentView(layout);
        return layout;
    }

    @Test
    public void aSwitchMovesToThePageTellsItsListenerAndHoldsTheNextOneBack() {
        SlideSwitchLayout layout = shownLayout();
        List<Integer> pages = new ArrayList<>();
        layout.pageListener = pages::add;

        layout.setCurrentItem(SlideSwitchLayout.Pages.PROFILE);
        layout.setCurrentItem(SlideSwitchLayout.Pages.CAMERA);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SlideSwitchLayout.Pages.PROFILE, layout.getCurrentItem());
        assertEquals(List.of(SlideSwitchLayout.Pages.PROFILE), pages);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SlideSwitchLayout.SWITCH_LOCK_MS));
        layout.setCurrentItem(SlideSwitchLayout.Pages.FEED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SlideSwitchLayout.Pages.FEED, layout.getCurrentItem());
    }

    @Test
    public void aClosedPageIsNotSwitchedTo() {
        SlideSwitchLayout layout = shownLayout();
        layout.setCanScrollToCamera(false);
        layout.setCurrentItem(SlideSwitchLayout.Pages.CAMERA);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(SlideSwitchLayout.Pages.FEED, layout.getCurrentItem());
    }
}
