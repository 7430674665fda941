package app.mix.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.analytics.event2.presenter.AwemeCallback;
import app.analytics.event2.presenter.PresenterView;
import app.mix.album.AlbumDetailLoader;
import app.mix.album.MixPageRequest;
import standin.StandInServer;

/** A mix's page: the mix loader asks the mix API (in teen mode the album API) for the mix's videos and hands them to its panel. */
@RunWith(RobolectricTestRunner.class)
public class PagedLoaderTest {
    static class Panel implements AwemeCallback<Aweme> {
        final List<String> shown = new ArrayList<>();

        @Override public void showLoadEmpty() { shown.add("empty"); }
        @Override public void showLoadError(Exception e) { shown.add("error"); }
        @Override public void showLoadMoreError(Exception e) { shown.add("more error"); }
        @Override public void onLoadLatestError(Exception e) { shown.add("latest error"); }
        @Override public void onRefreshResult(List<Aweme> list, boolean hasMore) {
            for (Aweme aweme : list) {
                shown.add(aweme.getAid());
            }
        }
        @Override public void onLoadLatestResult(List<Aweme> list, boolean hasMore) { shown.add("latest"); }
        @Override public void onLoadMoreResult(List<Aweme> list, boolean hasMore) { shown.add("more"); }
    }

    private static List<String> firstPage(PresenterView<?, ?> request, Object... params) throws Exception {
        StandInServer server = StandInServer.start();
        try {
            Panel panel = new Panel();
            PagedLoader loader = new PagedLoader();
            loader.model = panel;
            loader.attach(request);
            assertTrue(loader.fetch(params));
            for (int i = 0; i < 250 && loader.isLoading(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return panel.shown;
        } finally {
            server.stop();
        }
    }

    @Test
    public void theMixsVideosReachItsPanel() throws Exception {
        assertEquals(List.of("5003", "5004"), firstPage(new MixPageRequest(), 1, "6001", 0L, false));
    }

    @Test
    public void inTeenModeTheAlbumsItemsReachThePanel() throws Exception {
        assertEquals(List.of("5002"), firstPage(new AlbumDetailLoader(), 1, "8001", 0));
    }
}
