package app.feed.coldboot;

import static org.junit.Assert.assertEquals;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.analytics.event2.presenter.AwemeCallback;
import app.analytics.event2.presenter.BaseFeedPresenter;
import standin.StandInServerRule;
import teen.feed.request.TeenFeedLoader;
import testing.MainScreen;

/** The recommended feed and the teen feed, fetched from the feed host through the feed presenter. */
@RunWith(RobolectricTestRunner.class)
public class FeedLoadRequestTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();
    private final List<String> calls = new ArrayList<>();

    private String ids(List<Aweme> list) {
        List<String> ids = new ArrayList<>();
        for (Aweme aweme : list) {
            ids.add(aweme.getAid());
        }
        return ids.toString();
    }

    private BaseFeedPresenter<FeedLoadRequest> presenter(FeedLoadRequest request) {
        BaseFeedPresenter<FeedLoadRequest> presenter = new BaseFeedPresenter<>();
        presenter.model = new AwemeCallback<Aweme>() {
            @Override public void showLoadEmpty() { calls.add("empty"); }
            @Override public void showLoadError(Exception e) { calls.add("error " + e); }
            @Override public void showLoadMoreError(Exception e) { calls.add("more error " + e); }
            @Override public void onLoadLatestError(Exception e) { calls.add("latest error " + e); }
            @Override public void onRefreshResult(List<Aweme> list, boolean hasMore) { calls.add("refresh " + ids(list) + " " + hasMore); }
            @Override public void onLoadLatestResult(List<Aweme> list, boolean hasMore) { calls.add("latest " + ids(list)); }
            @Override public void onLoadMoreResult(List<Aweme> list, boolean hasMore) { calls.add("more " + ids(list) + " " + hasMore); }
        };
        presenter.attach(request);
        return presenter;
    }

    private void fetch(BaseFeedPresenter<?> presenter, int type) throws InterruptedException {
        presenter.fetchFeed(type, 0, 0);
        MainScreen.await(() -> !presenter.isLoading());
    }

    @Test
    public void theFirstPageThenTheNextAreShown() throws Exception {
        BaseFeedPresenter<FeedLoadRequest> presenter = presenter(new FeedLoadRequest(2));
        fetch(presenter, 1);
        fetch(presenter, 4);

        assertEquals(Arrays.asList("refresh [5001, 5002] true", "more [5001, 5002, 5003, 5004] false"), calls);
    }

    @Test
    public void theTeenFeedComesFromTheMinorFeed() throws Exception {
        fetch(presenter(new TeenFeedLoader()), 1);

        assertEquals(Arrays.asList("refresh [5001, 5002, 5003, 5004] false"), calls);
    }
}
