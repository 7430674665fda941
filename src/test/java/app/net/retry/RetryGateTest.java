package app.net.retry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RetryGateTest {
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private final List<String> heard = new ArrayList<>();
    private final RetryGate.Listener listener = new RetryGate.Listener() {
        @Override
        public void onAllZero() {
            heard.add("granted");
        }

        @Override
        public void onAnyNonZero() {
            heard.add("denied");
        }
    };

    @Test
    public void locationPermissionIsAskedForAndTheAnswerReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RetryGate.requestPermissionsIfNecessary(activity, 1, LOCATION, listener);

        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(LOCATION, request.requestedPermissions);
        assertEquals(0, heard.size());

        // Another request code's answer is not this listener's.
        RetryGate.dispatchIfMatched(2, LOCATION, new int[]{0, 0});
        assertEquals(0, heard.size());
        RetryGate.dispatchIfMatched(1, LOCATION, new int[]{0, -1});
        RetryGate.dispatchIfMatched(1, LOCATION, new int[]{0, 0});
        assertEquals(List.of("denied", "granted"), heard);
    }

    @Test
    public void grantedPermissionsAreNotAskedForAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(LOCATION);

        RetryGate.requestPermissionsIfNecessary(activity, 1, LOCATION, listener);

        assertNull(Shadows.shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of("granted"), heard);
    }
}
