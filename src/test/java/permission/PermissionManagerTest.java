package permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A permission request goes through the permission fragment; the answer reaches the callback as granted or denied. */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {
    private final List<String> answers = new ArrayList<>();
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onPermissionsGranted() {
            answers.add("granted");
        }

        @Override
        public void onPermissionsDenied(String[] permissions) {
            answers.add("denied " + String.join(",", permissions));
        }
    };

    @Test
    public void theAnswerToARequestReachesTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        PermissionManager.INSTANCE.requestPermissions(activity, callback, asked);
        assertArrayEquals(asked, shadowOf(activity).getNextStartedActivity().getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));

        PermissionFragment fragment = (PermissionFragment) activity.getFragmentManager().findFragmentByTag("base_permission_fragment");
        fragment.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        fragment.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("denied " + Manifest.permission.RECORD_AUDIO, "granted"), answers);

        shadowOf(activity.getApplication()).grantPermissions(asked);
        PermissionManager.INSTANCE.requestPermissions(activity, callback, asked);
        assertEquals("granted", answers.get(2));
    }

    @Test
    public void aFinishingActivityIsAnsweredDenied() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.finish();
        PermissionManager.INSTANCE.requestPermissions(activity, callback, Manifest.permission.CAMERA);
        assertEquals(List.of("denied " + Manifest.permission.CAMERA), answers);
    }

    @Test
    public void anInterruptedRequestIsNotAnsweredGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionManager.INSTANCE.requestPermissions(activity, callback, Manifest.permission.CAMERA);
        PermissionFragment fragment = (PermissionFragment) activity.getFragmentManager().findFragmentByTag("base_permission_fragment");
        fragment.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(List.of("denied "), answers);
    }
}
