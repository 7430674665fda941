package app.teen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.teen.profile.edit.view.TeenProfileEditActivity;
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.teen.feed.panel.TeenFeedFragment;
import app.teen.mode.TeenModePrefs;
import standin.StandInServerRule;
import testing.MainScreen;

/**
 * Teen mode at the start: the main screen's feed is the teen feed, read from the teen host, and
 * the day's use is counted; once the day's 40 minutes are used, the parents' check opens (the
 * curfew's at night), after the age popup that goes before it.
 */
@RunWith(RobolectricTestRunner.class)
public class TeenTimeLockerTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    private static TeenFeedFragment teenFeed(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof TeenFeedFragment) {
                return (TeenFeedFragment) fragment;
            }
            TeenFeedFragment child = fragment.isAdded() ? teenFeed(fragment.getChildFragmentManager()) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void theTeenFeedShowsAndTheDaysTimeLocksIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        app.getSharedPreferences("teen_time_sp", Context.MODE_PRIVATE).edit()
                .putLong("teen_date", now).putLong("teen_duration", 40 * 60 * 1000L).commit();
        TeenModePrefs.INSTANCE.setUserTeenModeOn(true);
        try {
            CarPlayMainActivity activity = MainScreen.open();

            Intent lock = null;
            for (int i = 0; i < 500 && (lock == null || activity.findViewById(R.id.aweme_desc) == null); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                Intent started = shadowOf(app).getNextStartedActivity();
                String page = started == null ? "" : started.getComponent().getClassName();
                if (page.equals(TeenProfileEditActivity.class.getName())) {
                    // the age popup comes first; once it is closed, the lock page may show
                    ActivityController<TeenProfileEditActivity> popup = Robolectric.buildActivity(TeenProfileEditActivity.class, started).setup();
                    popup.get().findViewById(R.id.cancel_btn).performClick();
                    popup.pause().stop().destroy();
                } else if (page.equals(TimeLockCalculatorActivity.class.getName())) {
                    lock = started;
                }
            }
            assertNotNull(teenFeed(activity.getSupportFragmentManager()));
            assertEquals("Coast road at sunset #roadtrip with @City Cooking ", ((TextView) activity.findViewById(R.id.aweme_desc)).getText().toString());
            assertNotNull(lock);
            assertEquals(CalendarUtil.INSTANCE.isCurfewPeriod(now) ? 3 : 2, lock.getIntExtra("calculator_mode", -1));
        } finally {
            TeenTimeLocker.INSTANCE.stopLocking(true);
            TeenModePrefs.INSTANCE.setUserTeenModeOn(false);
        }
    }
}
