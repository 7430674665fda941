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

import app.carplay.dialog.AutoPlayManager;
import app.carplay.settings.CarplayGeneralSettingFragment;
import app.monitor.core.AppSettings;
import com.ss.android.ugc.aweme.setting.SettingItem;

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

    @Test
    public void theAutoPlaySwitchIsStoredAndShownWhenThePageOpensAgain() {
        CarplaySettingActivity settings = Robolectric.buildActivity(CarplaySettingActivity.class).setup().get();
        settings.findViewById(R.id.si_car_play_general).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        CarplayContainerActivity container = Robolectric.buildActivity(CarplayContainerActivity.class, next).setup().get();
        SettingItem autoPlay = container.findViewById(R.id.item_auto_play);
        boolean was = autoPlay.isChecked();
        autoPlay.performClick();

        assertEquals(!was, autoPlay.isChecked());
        assertEquals(!was, AutoPlayManager.isSettingEnabled());
        assertEquals(was, (AppSettings.getInstance().autoPlay.get() & 1) == 1);
        CarplayContainerActivity again = Robolectric.buildActivity(CarplayContainerActivity.class, next).setup().get();
        assertEquals(!was, ((SettingItem) again.findViewById(R.id.item_auto_play)).isChecked());
    }
}
