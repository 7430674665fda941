package garrenex.session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ss.android.ugc.aweme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityTransitionTest {
    @Test
    public void thePopupTypeOpensAndClosesWithThePopupThemesOwnAnimations() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ActivityTransition.overrideOpenTransition(activity, 3);
        assertEquals(R.anim.slide_in_right_bottom, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_left_top, shadowOf(activity).getPendingTransitionExitAnimationResourceId());

        ActivityTransition.overrideCloseTransition(activity, 3);
        assertEquals(R.anim.slide_in_left_top, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_right_bottom, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
