package com.ss.android.ugc.aweme.carplay.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ss.android.ugc.aweme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.carplay.settings.CarplayGeneralSettingFragment;

/** The settings screen: its general item opens the container, which shows the general settings page. */
@RunWith(RobolectricTestRunner.class)
public class CarplaySettingActivityTest {
    @Test
    public void theGeneralItemOpensTheGeneralSettingsPage() {
        CarplaySettingActivity settings = Robolectric.buildActivity(CarplaySettingActivity.class).setup().get();
        settings.findViewById(R.id.si_car_play_general).performClick();

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(CarplayContainerActivity.class.getName(), next.getComponent().getClassName());
        CarplayContainerActivity container = Robolectric.buildActivity(CarplayContainerActivity.class, next).setup().get();
        assertTrue(container.getSupportFragmentManager().findFragmentById(R.id.fl_car_play_setting_container)
                instanceof CarplayGeneralSettingFragment);
    }
}
