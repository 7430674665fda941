package com.ss.android.ugc.aweme.timelock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ss.android.ugc.aweme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The time lock: a parent's wrong sum keeps it shut, the right one ends the day's count. */
@RunWith(RobolectricTestRunner.class)
public class TimeLockCalculatorActivityTest {
    private static final int[] DIGITS = {R.id.btn_zero, R.id.btn_one, R.id.btn_two, R.id.btn_three,
            R.id.btn_four, R.id.btn_five, R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine};

    /** Types the value on the calculator's keys and confirms it. */
    public static void answer(TimeLockCalculatorActivity activity, int value) {
        for (char digit : String.valueOf(value).toCharArray()) {
            activity.findViewById(DIGITS[digit - '0']).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyTheRightSumUnlocks() {
        TimeLockCalculatorActivity activity = Robolectric.buildActivity(TimeLockCalculatorActivity.class,
                new Intent().putExtra("calculator_mode", 2)).setup().get();
        activity.getSharedPreferences("teen_time_sp", Context.MODE_PRIVATE).edit().putLong("teen_duration", 40L).commit();
        activity.findViewById(R.id.cal_btn_parents_verify).performClick();
        int sum = activity.getViewModel().answerValue;

        answer(activity, sum + 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cal_hint).getVisibility());
        assertFalse(activity.isFinishing());

        answer(activity, sum);
        assertTrue(activity.isFinishing());
        assertEquals(0L, activity.getSharedPreferences("teen_time_sp", Context.MODE_PRIVATE).getLong("teen_duration", -1L));
    }
}
