package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Pair;

/** Location: without the permission it is asked for; with it, the device's position is taken once. */
@RunWith(RobolectricTestRunner.class)
public class BDLocationHelperTest {
    @Test
    public void thePositionIsTakenOnceThePermissionIsGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(BDLocationHelper.INSTANCE.checkLocationPermission(activity));

        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        assertTrue(BDLocationHelper.INSTANCE.checkLocationPermission(activity));
        for (int i = 0; i < 500 && BDLocationHelper.INSTANCE.getLastLocation() == null; i++) {
            Thread.sleep(10);
        }
        assertEquals(new Pair<>("39.9", "116.4"), BDLocationHelper.INSTANCE.getLatLngStrings());
    }
}
