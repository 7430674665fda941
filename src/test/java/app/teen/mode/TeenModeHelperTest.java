package app.teen.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.ss.android.ugc.aweme.teen.base.ui.TeenEntranceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.patch4.PrivacyPolicy;

/** The teen mode entrance that the menu's teen button offers: shown once the privacy policy is agreed, and not again that day. */
@RunWith(RobolectricTestRunner.class)
public class TeenModeHelperTest {
    @Test
    public void theEntranceShowsOnceADay() {
        Application app = RuntimeEnvironment.getApplication();
        PrivacyPolicy.agreed = true;
        try {
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            assertTrue(TeenModeHelper.INSTANCE.maybeShowEntrance(screen));
            assertEquals(TeenEntranceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

            assertFalse(TeenModeHelper.INSTANCE.maybeShowEntrance(screen));
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            PrivacyPolicy.agreed = false;
        }
    }
}
