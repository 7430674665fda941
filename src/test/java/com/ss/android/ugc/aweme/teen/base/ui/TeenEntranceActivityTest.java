package com.ss.android.ugc.aweme.teen.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.teen.mode.TeenModePrefs;

/** The teen mode entrance: its button turns teen mode on and goes back to the main screen; once on, it only closes. */
@RunWith(RobolectricTestRunner.class)
public class TeenEntranceActivityTest {
    @Test
    public void theButtonTurnsTeenModeOnThenOnlyCloses() {
        TeenEntranceActivity entrance = Robolectric.buildActivity(TeenEntranceActivity.class).setup().get();
        try {
            entrance.findViewById(R.id.btn_lock_to_set).performClick();
            assertTrue(TeenModePrefs.INSTANCE.isTeenModeOn());
            assertEquals(CarPlayMainActivity.class.getName(),
                    shadowOf(entrance).getNextStartedActivity().getComponent().getClassName());
            assertFalse(entrance.isFinishing());

            entrance.findViewById(R.id.btn_lock_to_set).performClick();
            assertTrue(entrance.isFinishing());
        } finally {
            TeenModePrefs.INSTANCE.setUserTeenModeOn(false);
        }
    }
}
