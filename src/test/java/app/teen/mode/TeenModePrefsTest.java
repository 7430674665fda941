package app.teen.mode;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.ss.android.ugc.aweme.app.AwemeApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.monitor.core.AppSettings;

/** Teen mode that the user turns on is on now and is stored for the next start, read through the settings' getter. */
@RunWith(RobolectricTestRunner.class)
public class TeenModePrefsTest {
    @Test
    public void theUsersTeenModeIsOnAndKeptForTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        AwemeApplication.hostApplication = app;
        // the settings as a start finds them: not loaded yet
        AppSettings.instance = null;

        TeenModePrefs.INSTANCE.setUserTeenModeOn(true);

        assertTrue(TeenModePrefs.isTeenModeOn());
        assertTrue(app.getSharedPreferences("aweme-app", Context.MODE_PRIVATE).getBoolean("last_user_launch_teen_mode", false));
        TeenModePrefs.INSTANCE.setUserTeenModeOn(false);
    }
}
