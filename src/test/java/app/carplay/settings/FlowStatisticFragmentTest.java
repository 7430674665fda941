package app.carplay.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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

import app.permission2.PermissionFragment;

/**
 * The flow statistics page, opened from the settings screen: it asks for the phone state first and
 * shows this month's and today's traffic once that is granted; a refusal only says why.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class FlowStatisticFragmentTest {
    private static final String[] ASKED = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE};

    @Test
    @SuppressWarnings("deprecation")
    public void theTrafficShowsOnceThePhoneStateIsGrantedAndARefusalSaysWhy() throws Exception {
        CarplaySettingActivity settings = Robolectric.buildActivity(CarplaySettingActivity.class).setup().get();
        settings.findViewById(R.id.si_car_play_flow_statistic).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        CarplayContainerActivity page = Robolectric.buildActivity(CarplayContainerActivity.class, next).setup().get();
        TextView month = page.findViewById(R.id.current_month_statistic);
        TextView day = page.findViewById(R.id.current_day_statistic);
        assertEquals("", month.getText().toString());

        PermissionFragment asking = (PermissionFragment) page.getFragmentManager().findFragmentByTag("permissions");
        assertEquals(Manifest.permission.READ_PHONE_STATE, asking.getArguments().getStringArray("permissions")[0]);
        asking.onRequestPermissionsResult(1, ASKED, new int[]{-1, 0});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.permission_need_read_phone), ShadowToast.getTextOfLatestToast());
        assertEquals("", month.getText().toString());
        assertNull(page.getFragmentManager().findFragmentByTag("permissions"));

        // asked again on the next refresh (as when the page is hidden), and granted this time
        page.getSupportFragmentManager().findFragmentById(R.id.fl_car_play_setting_container).setUserVisibleHint(false);
        shadowOf(Looper.getMainLooper()).idle();
        asking = (PermissionFragment) page.getFragmentManager().findFragmentByTag("permissions");
        shadowOf(page.getApplication()).grantPermissions(ASKED);
        // the host has no traffic service of its own: one that knows no traffic
        ShadowContextImpl host = Shadow.extract(page.getBaseContext());
        host.setSystemService(Context.NETWORK_STATS_SERVICE, NetworkStatsManager.class.getConstructor(Context.class, Class.forName("android.net.INetworkStatsService")).newInstance(page, null));
        asking.onRequestPermissionsResult(1, ASKED, new int[]{0, 0});
        assertEquals("0 B", month.getText().toString());
        assertEquals("0 B", day.getText().toString());
    }
}
