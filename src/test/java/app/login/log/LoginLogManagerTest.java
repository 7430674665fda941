package app.login.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ss.android.ugc.aweme.login.loginlog.LoginLog;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PrefsManager;
import app.api.exception.server.ApiException;

/** The login log: a sign-out is logged, kept by the main screen for later starts, and dropped once the kept list is three days old. */
@RunWith(RobolectricTestRunner.class)
public class LoginLogManagerTest {

    @Test
    public void aBanIsLoggedAndKeptForLaterStartsUntilTheListIsThreeDaysOld() {
        UserManager.inst().mHandler.obtainMessage(112, new ApiException(9)).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        // What the main screen does when it is destroyed.
        LoginLogManager.getInstance().saveLoginLog();

        LoginLogManager nextStart = new LoginLogManager();
        LoginLog kept = nextStart.logs.get(nextStart.logs.size() - 1);
        assertEquals("user_banned", kept.errorDesc);
        assertEquals("user_login_out", kept.platform);

        Application app = RuntimeEnvironment.getApplication();
        LoginLogCache cache = PrefsManager.getInstance().getAsObject(app, "login_log", LoginLogCache.class);
        cache.timestamp -= 3 * 24 * 3600 * 1000L;
        PrefsManager.getInstance().saveValue(app, "login_log", cache);
        assertTrue(new LoginLogManager().logs.isEmpty());
    }
}
