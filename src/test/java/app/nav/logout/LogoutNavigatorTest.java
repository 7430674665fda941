package app.nav.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.carplay.setting.view.CarplayContainerActivity;
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * A change of appearance in the general settings ends in a logout: the page's screen finishes and
 * the app's launch screen starts again; the logout mark that keeps screens registered lasts three
 * seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutNavigatorTest {
    @Test
    public void changingTheAppearanceLogsOutAndRestartsTheApp() {
        CarplaySettingActivity settings = Robolectric.buildActivity(CarplaySettingActivity.class).setup().get();
        settings.findViewById(R.id.si_car_play_general).performClick();
        Intent general = shadowOf(settings).getNextStartedActivity();
        CarplayContainerActivity container = Robolectric.buildActivity(CarplayContainerActivity.class, general).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View appearance = container.findViewById(R.id.item_change_appearance_mode);
        assertEquals(View.VISIBLE, appearance.getVisibility());

        appearance.performClick();
        assertTrue(container.isFinishing());
        assertTrue(LogoutNavigator.logoutAction);
        Intent restart = shadowOf(container).getNextStartedActivity();
        assertEquals(CarPlayMainActivity.class.getName(), restart.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(LogoutNavigator.logoutAction);
    }
}
