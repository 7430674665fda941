package app.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlRouterTest {
    @Test
    public void aUrlOpensTheScreenOfItsPatternWithItsPathAndQueryValues() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The start's router, with the routes its registrar adds.
        assertTrue(UrlRouter.getInstance().openUrlWithActivity(activity, "aweme://user/profile/carplay/42?enter_from=push"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarPlayUserProfileActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("42", started.getStringExtra("uid"));
        assertEquals("push", started.getStringExtra("enter_from"));

        assertFalse(UrlRouter.getInstance().openUrlWithActivity(activity, "aweme://user/settings/42"));
        assertFalse(UrlRouter.getInstance().openUrlWithActivity(activity, ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aParamBuiltAsAnIntArrivesAsAnIntOnlyInTheUrlItWasBuiltFor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String built = RouteBuilder.create("aweme://user/profile/carplay/42").addIntParam("position", 3)
                .addStringParam("enter_from", "push").buildUrl();
        assertTrue(UrlRouter.getInstance().openUrlWithActivity(activity, built));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(3, started.getIntExtra("position", -1));
        assertEquals("push", started.getStringExtra("enter_from"));

        assertTrue(UrlRouter.getInstance().openUrlWithActivity(activity, "aweme://user/profile/carplay/42?position=3"));
        assertEquals("3", shadowOf(activity).getNextStartedActivity().getStringExtra("position"));
    }
}
