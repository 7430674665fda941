package app.carplay.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.setting.view.CarplayContainerActivity;
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import monitoring.core.MonitorConfig;

import org.json.JSONObject;
import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import garrenex.session.listener.GarrenexSessionManager;
import garrenex.session.listener.UserInfoLoader;

/** The general settings page's logout row: its dialog logs out on confirm, closes on cancel or back, and waits for a network. */
@RunWith(RobolectricTestRunner.class)
public class LogoutDialogTest {
    private CarplayGeneralSettingFragment page;

    private Dialog openLogoutDialog() {
        User me = new User();
        me.setUid("1001");
        UserManager.inst().setCurUser(me);
        UserManager.inst().setLogin(true);
        UserInfoLoader.UserInfo info = new UserInfoLoader.UserInfo();
        info.userId = 1001;
        GarrenexSessionManager.getInstance().handler.obtainMessage(1001, info).sendToTarget();

        CarplaySettingActivity settings = Robolectric.buildActivity(CarplaySettingActivity.class).setup().get();
        settings.findViewById(R.id.si_car_play_general).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        CarplayContainerActivity container = Robolectric.buildActivity(CarplayContainerActivity.class, next).setup().get();
        page = (CarplayGeneralSettingFragment) container.getSupportFragmentManager()
                .findFragmentById(R.id.fl_car_play_setting_container);
        container.findViewById(R.id.item_log_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertSame(dialog, page.getLogoutDialog());
        return dialog;
    }

    @Test
    public void confirmingLogsOutThroughTheSession() throws Exception {
        Dialog dialog = openLogoutDialog();
        assertTrue(GarrenexSessionManager.getInstance().isLoggedIn());

        dialog.findViewById(com.bytedance.ies.dmt.R.id.tv_right).performClick();
        for (int i = 0; i < 300 && UserManager.inst().isLogin(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(GarrenexSessionManager.getInstance().isLoggedIn());
        assertFalse(UserManager.inst().isLogin());
        assertFalse(dialog.isShowing());
        assertNull(page.getLogoutDialog());
    }

    @Test
    public void cancellingClosesTheDialogAndAConfirmWithoutANetworkKeepsItOpen() {
        Dialog dialog = openLogoutDialog();
        dialog.findViewById(com.bytedance.ies.dmt.R.id.tv_left).performClick();
        assertFalse(dialog.isShowing());

        page.getView().findViewById(R.id.item_log_out).performClick();
        assertTrue(dialog.isShowing());
        ConnectivityManager network = (ConnectivityManager) page.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        dialog.findViewById(com.bytedance.ies.dmt.R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(dialog.isShowing());
        assertSame(dialog, page.getLogoutDialog());
        assertTrue(GarrenexSessionManager.getInstance().isLoggedIn());
        assertTrue(UserManager.inst().isLogin());
    }

    @After
    public void clearCallback() {
        MonitorConfig.setMonitorCallback(null);
    }

    @Test
    public void backClosesTheDialogAndLogsItsPopupEventAsOther() throws Exception {
        Dialog dialog = openLogoutDialog();
        List<String> labels = new CopyOnWriteArrayList<>();
        MonitorConfig.setMonitorCallback(new MonitorConfig.MonitorCallback() {
            @Override
            public void onEvent(long time, String event, JSONObject params) {
                if ("log_out_popup".equals(params.optString("tag"))) {
                    labels.add(params.optJSONObject("params").optString("label"));
                }
            }

            @Override
            public void onTerminate(long time, String sessionId, JSONObject params) {
            }

            @Override
            public void onLaunch(long time) {
            }
        });

        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        for (int i = 0; i < 600 && labels.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("other"), labels);
        assertTrue(UserManager.inst().isLogin());
    }
}
