package app.teen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.patch4.PrivacyPolicy;
import app.teen.mode.TeenModePrefs;

/** The rules the time lock rests on: the teen day and the curfew hours, and which lock page may replace which. */
@RunWith(RobolectricTestRunner.class)
public class TeenLockRulesTest {
    private static long at(int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, Calendar.MARCH, day, hour, minute, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void aTeenDayRunsFromSixToSixAndTheCurfewFromTwentyTwo() {
        assertFalse(CalendarUtil.INSTANCE.isDifferentDay(at(1, 6, 1), at(2, 3, 0)));
        assertTrue(CalendarUtil.INSTANCE.isDifferentDay(at(2, 5, 59), at(2, 6, 1)));
        assertTrue(CalendarUtil.INSTANCE.isDifferentDay(at(1, 23, 0), at(2, 7, 0)));

        assertTrue(CalendarUtil.INSTANCE.isCurfewPeriod(at(1, 22, 0)));
        assertTrue(CalendarUtil.INSTANCE.isCurfewPeriod(at(2, 5, 59)));
        assertFalse(CalendarUtil.INSTANCE.isCurfewPeriod(at(2, 6, 0)));
        assertFalse(CalendarUtil.INSTANCE.isCurfewPeriod(at(2, 21, 59)));
    }

    @Test
    public void onlyTheCurfewReplacesAShownTimeLimitAndNoneShowsOutsideTeenMode() {
        PrivacyPolicy.agreed = true;
        TeenModePrefs.INSTANCE.setUserTeenModeOn(true);
        try {
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            TeenModeLocker2.INSTANCE.showPage(2, screen);
            Intent timeLimit = shadowOf(screen).getNextStartedActivity();
            assertEquals(2, timeLimit.getIntExtra("calculator_mode", -1));
            TimeLockCalculatorActivity calculator = Robolectric.buildActivity(TimeLockCalculatorActivity.class, timeLimit).setup().get();

            TeenModeLocker2.INSTANCE.showPage(2, screen);
            assertNull(shadowOf(screen).getNextStartedActivity());

            TeenModeLocker2.INSTANCE.showPage(3, screen);
            assertTrue(calculator.isFinishing());
            assertEquals(3, shadowOf(screen).getNextStartedActivity().getIntExtra("calculator_mode", -1));

            Robolectric.buildActivity(TimeLockCalculatorActivity.class, new Intent().putExtra("calculator_mode", 3)).setup().get().finish();
            TeenModePrefs.INSTANCE.setUserTeenModeOn(false);
            TeenModeLocker2.INSTANCE.showPage(2, screen);
            assertNull(shadowOf(screen).getNextStartedActivity());
        } finally {
            TeenModePrefs.INSTANCE.setUserTeenModeOn(false);
            PrivacyPolicy.agreed = false;
        }
    }
}
