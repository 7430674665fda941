package com.ss.android.ugc.aweme.feed.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisFollowAwemeLayoutTest {
    @Test
    public void theCancelOptionIsOfferedOnceAndTakenBackOnTheTaxiFeed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DisFollowAwemeLayout layout = new DisFollowAwemeLayout(activity, null);

        layout.setCancelDisFollowOptions(false);
        assertEquals(1, layout.disFollowOptions.size());
        assertEquals(6, layout.disFollowOptions.get(0).value);

        layout.setCancelDisFollowOptions(true);
        assertEquals(0, layout.disFollowOptions.size());
    }
}
