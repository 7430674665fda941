package app.network.usage;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import app.patch4.PrivacyPolicy;
import app.permission2.PermissionFragment;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.setting.view.CarplayContainerActivity;
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

/** The settings' data-used page: it asks for the phone state, then shows the app's mobile data of the month and the day. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class TrafficStatsPageTest {
    private static final String[] ASKED = {READ_PHONE_STATE, ACCESS_NETWORK_STATE};

    private CarplayContainerActivity page;

    private PermissionFragment openPage() {
        CarplaySettingActivity settings = Robolectric.buildActivity(CarplaySettingActivity.class).setup().get();
        settings.findViewById(R.id.si_car_play_flow_statistic).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        page = Robolectric.buildActivity(CarplayContainerActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PermissionFragment ask = (PermissionFragment) page.getFragmentManager().findFragmentByTag("permissions");
        assertArrayEquals(ASKED, ask.getArguments().getStringArray("permissions"));
        return ask;
    }

    private String shown(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The system's data usage: the summary of the month and of the day hold these buckets (the app's and another uid's). */
    private void usage(android.net.NetworkStats.Entry... buckets) throws Exception {
        Class<?> sessionType = Class.forName("android.net.INetworkStatsSession");
        Object session = Proxy.newProxyInstance(sessionType.getClassLoader(), new Class<?>[]{sessionType}, (proxy, method, args) -> {
            if (method.getName().equals("getSummaryForAllUid")) {
                android.net.NetworkStats summary = new android.net.NetworkStats(0, buckets.length);
                for (android.net.NetworkStats.Entry bucket : buckets) {
                    summary = summary.addEntry(bucket);
                }
                return summary;
            }
            return null;
        });
        Class<?> serviceType = Class.forName("android.net.INetworkStatsService");
        Object service = Proxy.newProxyInstance(serviceType.getClassLoader(), new Class<?>[]{serviceType},
                (proxy, method, args) -> method.getName().equals("openSessionForUsageStats") ? session : null);
        NetworkStatsManager manager = (NetworkStatsManager) NetworkStatsManager.class
                .getConstructor(Context.class, serviceType).newInstance(page, service);
        ShadowContextImpl base = Shadow.extract(page.getBaseContext());
        base.setSystemService(Context.NETWORK_STATS_SERVICE, manager);
    }

    private static android.net.NetworkStats.Entry bucket(int uid, long rxBytes, long txBytes) {
        return new android.net.NetworkStats.Entry("rmnet0", uid, 0, 0, 0, 0, 0, rxBytes, 1, txBytes, 1, 0);
    }

    @Test
    public void onceThePhoneStateIsGrantedThePageShowsTheAppsOwnMobileData() throws Exception {
        PermissionFragment ask = openPage();
        assertEquals("", shown(R.id.current_month_statistic));
        PrivacyPolicy.agreed = true;
        try {
            shadowOf(page.getSystemService(TelephonyManager.class)).setSubscriberId("460001234567890");
            usage(bucket(page.getApplicationInfo().uid, 1000, 536), bucket(page.getApplicationInfo().uid + 1, 5000, 5000));

            shadowOf(page.getApplication()).grantPermissions(ASKED);
            ask.onRequestPermissionsResult(1, ASKED, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            PrivacyPolicy.agreed = false;
        }

        assertEquals("1.5 KB", shown(R.id.current_month_statistic));
        assertEquals("1.5 KB", shown(R.id.current_day_statistic));
    }

    @Test
    public void aRefusalSaysWhyTheStateIsNeededAndShowsNothing() {
        PermissionFragment ask = openPage();
        ask.onRequestPermissionsResult(1, ASKED, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(page.getString(R.string.permission_need_read_phone), ShadowToast.getTextOfLatestToast());
        assertEquals("", shown(R.id.current_day_statistic));
    }
}
