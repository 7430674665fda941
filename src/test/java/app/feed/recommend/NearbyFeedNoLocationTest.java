package app.feed.recommend;

import static app.feed.recommend.RecommendFeedFragmentTest.open;
import static app.feed.recommend.RecommendFeedFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.ss.android.ugc.aweme.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.feed.coldboot.VisibilityUpdateTask;
import app.location.BDLocationHelper;
import standin.StandInServerRule;

/**
 * The nearby tab without the device's position: the first load waits for it, says it timed out and
 * shows nothing; a refresh once the device has a position shows the videos near it.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyFeedNoLocationTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    private static void loaded(RecommendFeedFragment feed) throws InterruptedException {
        for (int i = 0; i < 3000 && ((VisibilityUpdateTask) feed.presenter).isRequesting(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void withoutAPositionTheFirstLoadTimesOutAndARefreshAfterOneShowsTheNearbyVideos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        RecommendFeedFragment feed = open(7, "homepage_nearby");
        loaded(feed);
        assertEquals(List.of(), shown(feed.panel, 0));
        assertEquals(app.getString(R.string.location_pop_timeout), ShadowToast.getTextOfLatestToast());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.62);
        here.setLongitude(-121.85);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // Only the first load waits: a later one asks for the position and goes on without it.
        feed.refresh();
        loaded(feed);
        for (int i = 0; i < 300 && BDLocationHelper.instance.getLastLocation() == null; i++) {
            Thread.sleep(10);
        }
        feed.refresh();
        assertEquals(List.of("5001", "5003"), shown(feed.panel, 2));
    }
}
