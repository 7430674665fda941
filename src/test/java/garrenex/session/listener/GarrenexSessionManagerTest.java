package garrenex.session.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.android.ugc.aweme.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import garrenex.session.connect.PlatformConnect;
import standin.StandInServer;

/** The session: a fetched profile logs in, a logout expires it, and account listeners hear each step. */
@RunWith(RobolectricTestRunner.class)
public class GarrenexSessionManagerTest {
    /** The session holds its listeners weakly: the test keeps its own. */
    private AccountRefreshListener listener;

    @Test
    public void aProfileLogsInAndALogoutExpiresTheSession() throws Exception {
        GarrenexSessionManager.init(RuntimeEnvironment.getApplication());
        GarrenexSessionManager session = GarrenexSessionManager.getInstance();
        List<Boolean> heard = new ArrayList<>();
        listener = (success, errorCode) -> heard.add(success);
        session.addAccountListener(listener);

        UserInfoLoader.UserInfo info = new UserInfoLoader.UserInfo();
        info.userId = 1001;
        info.name = "Road Trips";
        session.handler.obtainMessage(1001, info).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(session.isLoggedIn());
        assertEquals("Road Trips", session.userName);

        session.logout();
        for (int i = 0; i < 300 && session.isLoggedIn(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(session.isLoggedIn());
        assertEquals("", session.userName);
        assertEquals(List.of(true, true), heard);
    }

    @Test
    public void aFailedLoginNamesItsCauseAndAnExpiredSessionLogsOut() {
        GarrenexSessionManager.init(RuntimeEnvironment.getApplication());
        GarrenexSessionManager session = GarrenexSessionManager.getInstance();
        List<Integer> codes = new ArrayList<>();
        listener = (success, errorCode) -> codes.add(errorCode);
        session.addAccountListener(listener);
        UserInfoLoader.UserInfo info = new UserInfoLoader.UserInfo();
        info.userId = 1001;
        session.handler.obtainMessage(1001, info).sendToTarget();
        session.handler.obtainMessage(1002, 14, 0).sendToTarget();
        session.handler.obtainMessage(1002, 105, 0).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(0, R.string.ss_states_fail_network_timeout, R.string.ss_states_fail_session_expire), codes);
        assertFalse(session.isLoggedIn());
    }

    @Test
    public void theUserInfoBindsTheLoginPlatformsItNames() throws Exception {
        GarrenexSessionManager.init(RuntimeEnvironment.getApplication());
        GarrenexSessionManager session = GarrenexSessionManager.getInstance();
        UserInfoLoader.UserInfo info = UserInfoLoader.parseUserInfo(new JSONObject("{\"user_id\": 1001, \"name\": \"Road Trips\","
                + " \"connects\": [{\"platform\": \"aweme\", \"platform_uid\": \"u1\", \"expires_in\": 7200}, {\"platform\": \"\"}],"
                + " \"media\": {\"id\": 7, \"name\": \"Road Trips TV\"}}"));
        assertEquals(1, info.connections.size());
        session.handler.obtainMessage(1001, info).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PlatformConnect.DOUYIN.bound);
        assertEquals("u1", PlatformConnect.DOUYIN.platformUid);
        assertFalse(PlatformConnect.WEIXIN.bound);
        assertEquals(7, session.pgcMediaId);
        assertEquals("Road Trips TV", session.pgcName);
    }

    @Test
    public void aRefreshThatCannotReachTheServerReportsANetworkError() throws Exception {
        StandInServer server = StandInServer.start();
        String gone = server.url();
        server.stop();
        System.setProperty("app.server", gone);
        GarrenexSessionManager.init(RuntimeEnvironment.getApplication());
        GarrenexSessionManager session = GarrenexSessionManager.getInstance();
        List<Integer> codes = new ArrayList<>();
        listener = (success, errorCode) -> codes.add(errorCode);
        session.addAccountListener(listener);
        session.refreshUserInfo(0);
        for (int i = 0; i < 300 && codes.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.clearProperty("app.server");
        assertEquals(List.of(R.string.ss_states_fail_network_error), codes);
        assertFalse(session.isLoggedIn());
    }
}
