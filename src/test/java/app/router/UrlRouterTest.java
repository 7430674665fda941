package app.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlRouterTest {

    public static class ProfileActivity extends Activity {
    }

    @Test
    public void aUrlOpensTheScreenOfItsPatternWithItsPathAndQueryValues() {
        UrlRouter.instance = new UrlRouter(RuntimeEnvironment.getApplication());
        UrlRouter.addRoute("aweme://user/profile/:uid", ProfileActivity.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(UrlRouter.getInstance().openUrlWithActivity(activity, "aweme://user/profile/42?enter_from=push"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("42", started.getStringExtra("uid"));
        assertEquals("push", started.getStringExtra("enter_from"));

        assertFalse(UrlRouter.getInstance().openUrlWithActivity(activity, "aweme://user/settings/42"));
        assertFalse(UrlRouter.getInstance().openUrlWithActivity(activity, ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
