package com.ss.android.ugc.aweme.detail.ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.feed.event.EmptyEventH;

/** The detail page's event-bus handlers. */
@RunWith(RobolectricTestRunner.class)
public class DetailFragmentEventTest {
    @Test
    public void theDetailPageTakesAnEmptyEvent() {
        new DetailFragment().onEvent(new EmptyEventH());
    }
}
