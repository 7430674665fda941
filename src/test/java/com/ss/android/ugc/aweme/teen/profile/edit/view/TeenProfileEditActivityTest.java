package com.ss.android.ugc.aweme.teen.profile.edit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.launch.JsonUtils;
import app.teen.mode.cache.TeenCache;
import standin.StandInServerRule;
import testing.MainScreen;
import teen.info.model.DeviceTeenResponse;

/** The teen profile page: the start button saves the picked birthday to the device's teen data on the teen host, keeps the answer and closes. */
@RunWith(RobolectricTestRunner.class)
public class TeenProfileEditActivityTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void startSavesTheBirthdayThroughTheTeenApi() throws Exception {
        try {
            TeenCache.INSTANCE.deviceTeen = JsonUtils.fromJson("{\"birthday\":\"2015-3-1\"}", DeviceTeenResponse.class);
            TeenProfileEditActivity page = Robolectric.buildActivity(TeenProfileEditActivity.class).setup().get();
            page.findViewById(R.id.start_btn).performClick();
            MainScreen.await(page::isFinishing);
            assertTrue(page.isFinishing());
            assertEquals("2015-03-01", TeenCache.INSTANCE.deviceTeen.getBirthday());
        } finally {
            TeenCache.INSTANCE.deviceTeen = null;
        }
    }

    @Test
    public void withoutAPickedAgeStartOnlyAsksForIt() {
        TeenCache.INSTANCE.deviceTeen = null;
        TeenProfileEditActivity page = Robolectric.buildActivity(TeenProfileEditActivity.class).setup().get();
        page.findViewById(R.id.start_btn).performClick();
        assertEquals(page.getString(R.string.teen_profile_popup_miss_age), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }
}
