package app.feed.recommend;

import static org.junit.Assert.assertEquals;
import static testing.MainScreen.await;
import static testing.MainScreen.say;
import static testing.MainScreen.shownFeed;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;
import com.ss.android.ugc.aweme.feed.widget.LoadMoreFrameLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.video.control.VideoActionHandler;
import standin.StandInServerRule;
import testing.MainScreen;

/** The main screen's feed at its last video: a voice "next" asks for the next page, and the footer shows it loading until the page comes. */
@RunWith(RobolectricTestRunner.class)
public class FeedLoadMoreFooterTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void nextAtTheLastVideoShowsTheFooterLoading() throws Exception {
        CarPlayMainActivity activity = MainScreen.open();
        await(() -> shownFeed(activity) != null && shownFeed(activity).panel.getVideoHolder() != null);
        RecommendFeedFragment feed = shownFeed(activity);
        FullFeedFragmentPanel panel = feed.panel;
        while (!panel.isLastItem()) {
            String shown = panel.getVideoHolder().currentAweme.getAid();
            say(activity, VideoActionHandler.NEXT_FEED_URL);
            await(() -> panel.getVideoHolder() != null && !shown.equals(panel.getVideoHolder().currentAweme.getAid()));
        }
        await(() -> !feed.presenter.isRequesting());

        say(activity, VideoActionHandler.NEXT_FEED_URL);
        LoadMoreFrameLayout footer = panel.mLoadMoreLayout;
        assertEquals(LoadMoreFrameLayout.STATE_LOADING, footer.loadMoreState);
        assertEquals(activity.getString(R.string.load_more_loading), footer.statusView.getText().toString());
        await(() -> footer.loadMoreState != LoadMoreFrameLayout.STATE_LOADING);
        assertEquals(activity.getString(R.string.load_more_no_more), footer.statusView.getText().toString());
    }
}
