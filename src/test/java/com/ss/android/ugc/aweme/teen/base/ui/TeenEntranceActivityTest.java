package com.ss.android.ugc.aweme.teen.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.teen.mode.TeenModePrefs;
import app.timelock.TimeLockHolder;

/**
 * The teen mode entrance: its button turns teen mode on and goes back to the main screen; once on,
 * it only closes. Teen mode is left only through the parents' check.
 */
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

    private static final int[] DIGITS = {R.id.btn_zero, R.id.btn_one, R.id.btn_two, R.id.btn_three,
            R.id.btn_four, R.id.btn_five, R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine};

    private static void answer(TimeLockCalculatorActivity activity, int value) {
        for (char digit : String.valueOf(value).toCharArray()) {
            activity.findViewById(DIGITS[digit - '0']).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void teenModeIsLeftOnlyByTheParentsRightSum() {
        TeenModePrefs.INSTANCE.setUserTeenModeOn(true);
        try {
            // the menu's teen button, pressed in teen mode, asks for the parents' check
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            TimeLockHolder.INSTANCE.quitTeenModeIfTimeout();
            TimeLockCalculatorActivity check = Robolectric.buildActivity(TimeLockCalculatorActivity.class,
                    shadowOf(screen).getNextStartedActivity()).setup().get();
            int sum = check.getViewModel().answerValue;

            answer(check, sum + 1);
            assertTrue(TeenModePrefs.isTeenModeOn());
            assertEquals(View.VISIBLE, check.findViewById(R.id.cal_answer_wrong).getVisibility());

            answer(check, sum);
            assertFalse(TeenModePrefs.isTeenModeOn());
            assertEquals(CarPlayMainActivity.class.getName(),
                    shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        } finally {
            TeenModePrefs.INSTANCE.setUserTeenModeOn(false);
        }
    }
}
