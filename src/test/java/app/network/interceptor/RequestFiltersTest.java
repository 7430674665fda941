package app.network.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import app.http.call.Call;
import app.net.json.RetrofitFactory;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

import d.h.s.e0.h_2;
import d.h.s.e0.y;

import testing.LocalServer;

/** The request filters of the program's API client: failed feed requests are reported, an ended login signs out. */
@RunWith(RobolectricTestRunner.class)
public class RequestFiltersTest {
    interface Api {
        @h_2("/aweme/v1/learn/feed/")
        Call<String> learnFeed();

        @h_2("/aweme/v1/commit/follow/user/")
        Call<String> follow(@y("user_id") String userId);

        @h_2("/aweme/v1/user/settings/")
        Call<String> settings();
    }

    @Rule
    public final LocalServer server = new LocalServer(exchange -> {
        boolean settings = exchange.getRequestURI().getPath().contains("/settings/");
        LocalServer.reply(exchange, settings ? 200 : 503, settings ? "{\"status_code\":8}" : "{}");
    });

    private static Api api() {
        return RetrofitFactory.createRetrofitInstance("https://api.example/").create(Api.class);
    }

    private static String monitorLog() {
        return ShadowLog.getLogsForTag("Monitor").stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    private static void send(Call<String> call) {
        try {
            call.execute();
        } catch (Exception e) {
            // a refused request's error is the caller's; the filters have seen its answer
        }
    }

    @Test
    public void aFailedFeedRequestIsReportedUnderItsServiceAndAFollowOfNoKindIsNot() {
        send(api().learnFeed());
        assertTrue(monitorLog(), monitorLog().contains("discovery_learn category={\"service_result_type\":\"fail\",\"service_fail_type\":\"503\"}"));

        send(api().follow("1"));
        assertFalse(monitorLog(), monitorLog().contains("follow_user_v2"));
    }

    @Test
    public void anAnswerThatTheLoginEndedAsksTheSignedInUserToSignInAgain() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        User me = new User();
        me.setUid("1001");
        UserManager.inst().setCurUser(me);
        UserManager.inst().setLogin(true);

        assertEquals("{\"status_code\":8}", api().settings().execute().body);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("no sign-in dialog: " + ShadowDialog.getLatestDialog(), ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(dialog.getContext().getString(R.string.login_invalid),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserManager.inst().isLogin());
    }
}
