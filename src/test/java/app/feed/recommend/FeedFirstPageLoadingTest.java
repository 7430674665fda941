package app.feed.recommend;

import static org.junit.Assert.assertEquals;
import static testing.MainScreen.await;
import static testing.MainScreen.shownFeed;

import android.view.View;

import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServerRule;
import testing.MainScreen;

/** The main screen's feed shows its loading view while the first page is on the way, and the page once it comes. */
@RunWith(RobolectricTestRunner.class)
public class FeedFirstPageLoadingTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void theFirstPageShowsTheLoadingViewUntilItComes() throws Exception {
        CarPlayMainActivity activity;
        CarStatusView status;
        standIn.server.feedHold.lock();
        try {
            activity = MainScreen.open();
            await(() -> shownFeed(activity) != null);
            status = shownFeed(activity).panel.mStatusView;
            assertEquals(CarStatusView.STATUS_LOADING, status.getStatus());
        } finally {
            standIn.server.feedHold.unlock();
        }
        await(() -> shownFeed(activity).panel.adapter.getItemCount() > 0);
        assertEquals(View.GONE, status.getVisibility());
    }
}
