package app.carplay.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServerRule;
import testing.MainScreen;

/** A like in the feed counts on the mine tab's likes while that tab waits hidden. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class MineTabLikeTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @After
    public void signOut() {
        UserManager.inst().clearUser();
    }

    @Test
    public void aLikeInTheFeedCountsOnTheHiddenMineTabsLikes() throws Exception {
        CarPlayMainActivity activity = MineTabEventsTest.openFeedSignedIn();
        View like = activity.findViewById(R.id.digg_container);
        activity.findViewById(R.id.txt_my).performClick();
        TabLayout tabs = MineTabEventsTest.mine(activity).requireView().findViewById(R.id.tab_layout);
        MainScreen.await(() -> "Likes 0".equals(String.valueOf(tabs.getTabAt(1).getText())));
        activity.findViewById(R.id.txt_feed).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        like.performClick();
        MainScreen.await(() -> "Likes 1".equals(String.valueOf(tabs.getTabAt(1).getText())));
        assertEquals("Likes 1", String.valueOf(tabs.getTabAt(1).getText()));
    }
}
