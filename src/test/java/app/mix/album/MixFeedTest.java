package app.mix.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.analytics.event2.presenter.AwemeCallback;
import app.mix.base.PagedLoader;
import app.startup.tasks.AppStart;
import standin.StandInServer;

/** A mix (album) shown as a feed: its loader, as the mix page joins it, brings the mix's videos in order. */
@RunWith(RobolectricTestRunner.class)
public class MixFeedTest {
    private StandInServer server;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        AppStart.run();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theMixPageShowsTheMixsVideosInOrder() throws Exception {
        PagedLoader loader = new PagedLoader();
        loader.model = new AwemeCallback<Aweme>() {
            @Override public void showLoadEmpty() { calls.add("empty"); }
            @Override public void showLoadError(Exception e) { calls.add("error " + e); }
            @Override public void showLoadMoreError(Exception e) { calls.add("more error " + e); }
            @Override public void onLoadLatestError(Exception e) { calls.add("latest error " + e); }
            @Override public void onRefreshResult(List<Aweme> list, boolean hasMore) { calls.add("refresh " + ids(list) + " " + hasMore); }
            @Override public void onLoadLatestResult(List<Aweme> list, boolean hasMore) { calls.add("latest " + ids(list)); }
            @Override public void onLoadMoreResult(List<Aweme> list, boolean hasMore) { calls.add("more " + ids(list) + " " + hasMore); }
        };
        loader.attach(new MixPageRequest());
        loader.fetch(1, "7101", 0L, false);
        for (int i = 0; i < 500 && loader.isLoading(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Arrays.asList("refresh [5003@0, 5004@1] false"), calls);
    }

    private static String ids(List<Aweme> list) {
        List<String> ids = new ArrayList<>();
        for (Aweme aweme : list) {
            ids.add(aweme.getAid() + "@" + aweme.getAwemePosition());
        }
        return ids.toString();
    }
}
