package com.ss.android.ugc.aweme.carplay.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.android.ugc.aweme.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.carplay.settings.CarplayGeneralSettingFragment;
import standin.StandInServerRule;

/** Back on the menu's settings tab (a car page with the logout row) quits the app, as on the other tabs. */
@RunWith(RobolectricTestRunner.class)
public class CarplayMenuBackTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @Test
    @SuppressWarnings("deprecation")
    public void backOnTheSettingsTabQuitsTheApp() {
        CarPlayMainActivity activity = Robolectric.buildActivity(CarPlayMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getMenuFragment().currentFragment instanceof CarplayGeneralSettingFragment);
        assertTrue(activity.getMenuFragment().currentFragment.isResumed());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
