package app.mix.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.analytics.event2.presenter.AwemeCallback;
import app.mix.album.AlbumDetailLoader;
import standin.StandInServerRule;
import testing.MainScreen;

/** A mix's page in teen mode: the mix loader asks the album API for the album's items and hands them to its panel (the mix API's way: FeedPagesTest). */
@RunWith(RobolectricTestRunner.class)
public class PagedLoaderTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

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

    @Test
    public void inTeenModeTheAlbumsItemsReachThePanel() throws Exception {
        Panel panel = new Panel();
        PagedLoader loader = new PagedLoader();
        loader.model = panel;
        loader.attach(new AlbumDetailLoader());
        assertTrue(loader.fetch(1, "8001", 0));
        MainScreen.await(() -> !loader.isLoading());
        assertEquals(List.of("5002"), panel.shown);
    }
}
