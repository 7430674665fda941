package com.ss.android.ugc.aweme.carplay.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.setting.SettingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.carplay.settings.CertificationFragment;
import app.launch.FileUtils;
import app.monitor.core.AppSettings;
import garrenex.session.listener.GarrenexSessionManager;
import garrenex.session.listener.UserInfoLoader;

/** The settings screen's rows: clean cache, log out, and the pages they open in the container. */
@RunWith(RobolectricTestRunner.class)
public class CarplaySettingPagesTest {
    private static CarplaySettingActivity settings() {
        return Robolectric.buildActivity(CarplaySettingActivity.class).setup().get();
    }

    /** Taps a row of the settings screen and opens the container page it starts. */
    private static CarplayContainerActivity open(android.app.Activity from, int row) {
        from.findViewById(row).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(CarplayContainerActivity.class, next).setup().get();
    }

    private static String rightText(SettingItem item) {
        return ((TextView) item.getChildAt(1)).getText().toString();
    }

    @Test
    public void cleaningTheCacheEmptiesItsFoldersAndShowsZero() throws Exception {
        File cached = new File(FileUtils.getPrimaryCache(), "video.mp4");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        CarplaySettingActivity settings = settings();
        settings.findViewById(R.id.si_car_play_clean_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.bytedance.ies.dmt.R.id.tv_right).performClick();

        assertFalse(cached.exists());
        assertEquals("0.00MB", rightText(settings.findViewById(R.id.si_car_play_clean_cache)));
        assertEquals(settings.getString(R.string.clean_cache_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLogoutRowAsksOnlyWithANetworkAndItsConfirmLogsOut() throws Exception {
        User me = new User();
        me.setUid("1001");
        UserManager.inst().setCurUser(me);
        UserManager.inst().setLogin(true);
        UserInfoLoader.UserInfo info = new UserInfoLoader.UserInfo();
        info.userId = 1001;
        GarrenexSessionManager.getInstance().handler.obtainMessage(1001, info).sendToTarget();
        AppSettings.getInstance().autoPlay.set(3);
        CarplaySettingActivity settings = settings();
        ConnectivityManager network = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        settings.findViewById(R.id.si_car_play_log_out).performClick();
        assertNull(settings.logoutDialog);
        assertEquals(settings.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast());

        shadowOf(network).setActiveNetworkInfo(online);
        settings.findViewById(R.id.si_car_play_log_out).performClick();
        Dialog dialog = settings.logoutDialog;
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.bytedance.ies.dmt.R.id.tv_right).performClick();
        for (int i = 0; i < 300 && AppSettings.getInstance().autoPlay.get() != 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(GarrenexSessionManager.getInstance().isLoggedIn());
        assertFalse(UserManager.inst().isLogin());
        assertEquals(0, (int) AppSettings.getInstance().autoPlay.get());
        assertNull(settings.logoutDialog);
    }

    @Test
    public void theAccountPageShowsTheIdAndTheLinkedPhone() {
        User me = new User();
        me.setUid("1001");
        me.setShortId("77001");
        UserManager.inst().setCurUser(me);
        CarplayContainerActivity account = open(settings(), R.id.si_car_play_account);
        assertEquals("77001", rightText(account.findViewById(R.id.item_awe_id)));
        assertEquals(account.getString(R.string.no_bind), rightText(account.findViewById(R.id.item_bind_mobile)));

        me.setUniqueId("road_trips");
        me.setBindPhone("138****0000");
        account.fragment.onHiddenChanged(false);
        assertEquals("road_trips", rightText(account.findViewById(R.id.item_awe_id)));
        assertEquals("138****0000", rightText(account.findViewById(R.id.item_bind_mobile)));
    }

    @Test
    public void theTextPagesLoadTheirAddressesAndUncoverOnceLoaded() {
        CarplaySettingActivity settings = settings();
        CarplayContainerActivity regulation = open(settings, R.id.si_car_play_community_regulation);
        WebView page = regulation.findViewById(R.id.community_regulation_web_view);
        assertEquals("https://regulation.example/page/community", shadowOf(page).getLastLoadedUrl());
        View cover = regulation.findViewById(R.id.user_status_view);
        assertEquals(View.VISIBLE, cover.getVisibility());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(View.GONE, cover.getVisibility());

        String suffix = settings.getString(R.string.theme_suffix);
        CarplayContainerActivity protocol = open(settings, R.id.si_car_play_user_protocal);
        assertEquals("https://cdn.example/protocol/user_protocol.html" + suffix,
                shadowOf((WebView) protocol.findViewById(R.id.user_protocol_web_view)).getLastLoadedUrl());
        CarplayContainerActivity privacy = open(settings, R.id.si_car_play_privacy);
        assertEquals("https://static.example/privacy/policy.html" + suffix,
                shadowOf((WebView) privacy.findViewById(R.id.privacy_policy_web_view)).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInAPageWithHistoryAndElseClosesTheContainer() {
        CarplayContainerActivity privacy = open(settings(), R.id.si_car_play_privacy);
        WebView page = privacy.findViewById(R.id.privacy_policy_web_view);
        shadowOf(page).setCanGoBack(true);
        privacy.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(privacy.isFinishing());

        shadowOf(page).setCanGoBack(false);
        privacy.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void theAboutPageOpensTheCertificate() {
        CarplayContainerActivity about = open(settings(), R.id.si_car_play_about_us);
        CarplayContainerActivity certificate = open(about, R.id.car_visit_business_certificate);
        assertTrue(certificate.fragment instanceof CertificationFragment);
        assertEquals(View.VISIBLE, certificate.findViewById(R.id.cer_img).getVisibility());
        assertEquals(View.GONE, certificate.findViewById(R.id.certification_web_view).getVisibility());
    }
}
