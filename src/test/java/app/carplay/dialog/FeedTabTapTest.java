package app.carplay.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.feed.recommend.FollowFeedFragment;
import app.profile.user2.FollowApi;
import standin.StandInServerRule;
import testing.MainScreen;

/** The feed change page's tab strip: a tap on a tab shows its feed and records it; a tap on the shown tab reloads that feed. */
@RunWith(RobolectricTestRunner.class)
public class FeedTabTapTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    private static String firstDesc(View page) {
        TextView desc = page == null ? null : page.findViewById(R.id.aweme_desc);
        return desc == null ? null : desc.getText().toString();
    }

    @Test
    public void aTappedTabShowsItsFeedAndATapOnTheShownTabReloadsIt() throws Exception {
        MainScreen.signIn("1001");
        CarPlayMainActivity activity = MainScreen.open();
        MainScreen.await(() -> activity.findViewById(R.id.aweme_desc) != null);
        CarPlayFeedChangeFragment feeds = (CarPlayFeedChangeFragment) activity.getMenuFragment().currentFragment
                .getChildFragmentManager().findFragmentByTag("carplay_feed_change");
        int follow = feeds.getFragments().indexOf(feeds.getFragments().stream().filter(f -> f instanceof FollowFeedFragment).findFirst().get());

        feeds.tabStrip.getTabAt(follow).view.performClick();
        MainScreen.await(() -> feeds.isTabVisible("follow"));
        assertEquals(follow, feeds.viewPager.getCurrentItem());
        assertTrue(feeds.isTabVisible("follow"));
        assertFalse(feeds.isTabVisible("recommend"));
        assertEquals("homepage_follow", HomeTabState.INSTANCE.getEnterFrom());

        // "me" follows nobody yet; once they follow City Cooking, once its first (empty) page is in, a tap on the shown tab brings her video
        FollowFeedFragment followFeed = (FollowFeedFragment) feeds.getFragments().get(follow);
        MainScreen.await(() -> !followFeed.presenter.isLoading());
        View page = followFeed.getView();
        FollowApi.followUser("1002", 1);
        feeds.tabStrip.getTabAt(follow).view.performClick();
        MainScreen.await(() -> "Noodles in ten minutes".equals(firstDesc(page)));
        assertEquals("Noodles in ten minutes", firstDesc(page));
    }
}
