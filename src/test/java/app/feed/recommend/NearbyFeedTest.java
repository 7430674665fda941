package app.feed.recommend;

import static app.feed.recommend.RecommendFeedFragmentTest.open;
import static app.feed.recommend.RecommendFeedFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.feed.coldboot.VisibilityUpdateTask;
import standin.StandInServerRule;

/**
 * The nearby tab: its first load waits for the device's position and shows the videos shot near
 * it; loading more stays on the nearby feed.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyFeedTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void theNearbyTabShowsTheVideosNearTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.62);
        here.setLongitude(-121.85);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);

        RecommendFeedFragment feed = open(7, "homepage_nearby");
        FullFeedFragmentPanel panel = feed.panel;
        assertEquals(List.of("5001", "5003"), shown(panel, 2));

        assertTrue(feed.isGuardActive());
        for (int i = 0; i < 3000 && ((VisibilityUpdateTask) feed.presenter).isRequesting(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("5001", "5003"), shown(panel, 2));
    }
}
