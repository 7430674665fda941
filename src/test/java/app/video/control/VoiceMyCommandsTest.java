package app.video.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainScreen.await;
import static testing.MainScreen.say;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.carplay.main.CarplayMenuFragment;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.carplay.profile.CarPlayMyProfileFragment;
import app.guide.LoginHelper;
import app.teen.mode.TeenModePrefs;
import standin.StandInServerRule;
import testing.MainScreen;

/** The voice "open my ..." commands: the menu opens the signed-in user's own page, after a sign-in when signed out, unless collecting is off or teen mode is on. */
@RunWith(RobolectricTestRunner.class)
public class VoiceMyCommandsTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @After
    public void signOut() {
        UserManager.inst().clearUser();
    }

    @Test
    public void openMyCommandsOpenTheOwnPageOnceSignedIn() throws Exception {
        CarPlayMainActivity activity = MainScreen.open();
        CarplayMenuFragment menu = activity.getMenuFragment();
        Fragment feed = menu.currentFragment;

        // Collecting is off (the settings host has not opened it), so "open my collects" is dropped.
        say(activity, VideoActionHandler.OPEN_MY_COLLECT_URL);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginHelper.hasPendingLogin());
        assertSame(feed, menu.currentFragment);

        // In teen mode "open my works" is one of the commands that are dropped.
        TeenModePrefs.INSTANCE.setUserTeenModeOn(true);
        say(activity, VideoActionHandler.OPEN_MY_PUBLISH_URL);
        TeenModePrefs.INSTANCE.setUserTeenModeOn(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginHelper.hasPendingLogin());

        // Signed out: the own page waits for a sign-in.
        say(activity, VideoActionHandler.OPEN_MY_PUBLISH_URL);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LoginHelper.hasPendingLogin());
        assertSame(feed, menu.currentFragment);

        MainScreen.signIn("1001");
        LoginHelper.onLoginResult(true);
        await(() -> menu.currentFragment instanceof CarPlayMyProfileFragment);
        assertTrue(menu.currentFragment instanceof CarPlayMyProfileFragment);
        assertEquals(0, menu.currentTab);
    }
}
