package app.feed.recommend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.feed.event.EmptyEventH;
import standin.StandInServerRule;
import testing.MainScreen;

/** The recommend tab's page: its first load, a refresh of a few videos, and loading more after them. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFeedFragmentTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    /** The ids in the panel's pager once it holds count of them. */
    static List<String> shown(FullFeedFragmentPanel panel, int count) throws InterruptedException {
        for (int i = 0; i < 3000 && panel.adapter.getItemCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < panel.adapter.getItemCount(); i++) {
            ids.add(panel.adapter.getAwemeAt(i).getAid());
        }
        return ids;
    }

    /** The page as the car feed's pager makes it for a tab. */
    static RecommendFeedFragment open(int feedType, String eventType) {
        RecommendFeedFragment feed = new RecommendFeedFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("com.ss.android.ugc.aweme.intent.extra.FEED_TYPE", feedType);
        arguments.putString("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", eventType);
        feed.setArguments(arguments);
        MainScreen.show(feed);
        return feed;
    }

    @Test
    public void aRefreshLoadsAFewVideosAndLoadingMoreAddsTheNextOnes() throws Exception {
        RecommendFeedFragment feed = open(0, "homepage_hot");
        FullFeedFragmentPanel panel = feed.panel;
        assertEquals(List.of("5001", "5002", "5003", "5004"), shown(panel, 4));

        feed.refresh();
        assertEquals(List.of("5001", "5002", "5003"), shown(panel, 3));

        // The panel asks its page for more once the pager nears the end.
        feed.isGuardActive();
        assertEquals(List.of("5001", "5002", "5003", "5004"), shown(panel, 4));
    }

    @Test
    public void theRecommendTabTakesAnEmptyEvent() {
        open(0, "homepage_hot").onEvent(new EmptyEventH());
    }
}
