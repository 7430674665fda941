package app.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;
import com.ss.android.ugc.aweme.mix.view.MixActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.feed.event.EmptyEventH;
import app.feed.mix.ui.MixFeedFragment;
import app.feed.recommend.TeenFeedFragment;
import standin.StandInServerRule;
import testing.MainScreen;

/** The feed pages that load their own list: the teen tab's feed and a mix's page. */
@RunWith(RobolectricTestRunner.class)
public class FeedPagesTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    /** The ids that the panel's pager holds once count of them arrived. */
    private static List<String> shown(FullFeedFragmentPanel panel, int count) throws InterruptedException {
        for (int i = 0; i < 3000 && panel.adapter.getItemCount() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < panel.adapter.getItemCount(); i++) {
            Aweme aweme = panel.adapter.getAwemeAt(i);
            ids.add(aweme.getAid());
        }
        return ids;
    }

    @Test
    public void theTeenTabShowsTheFeed() throws Exception {
        TeenFeedFragment feed = new TeenFeedFragment();
        MainScreen.show(feed);

        assertEquals(List.of("5001", "5002", "5003", "5004"), shown(feed.panel, 4));
    }

    @Test
    public void theTeenTabTakesAnEmptyEvent() throws Exception {
        TeenFeedFragment feed = new TeenFeedFragment();
        MainScreen.show(feed);
        feed.onEvent(new EmptyEventH());
    }

    @Test
    public void theMixPageShowsTheMixsVideos() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MixActivity.class).putExtra("mix_intent_id", "6001");
        MixActivity activity = Robolectric.buildActivity(MixActivity.class, intent).setup().get();
        MixFeedFragment feed = (MixFeedFragment) activity.getSupportFragmentManager().findFragmentByTag("MIX");

        assertEquals(List.of("5003", "5004"), shown(feed.panel, 2));
    }
}
