package app.feed;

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
import app.profile.user2.FollowApi;
import standin.StandInServerRule;
import testing.MainScreen;

/** The follow feed: the videos of the authors the user follows, through the presenter the follow feed page uses. */
@RunWith(RobolectricTestRunner.class)
public class FollowFeedTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();
    private final List<String> calls = new ArrayList<>();

    private FollowFeedCallbackPresenter presenter() {
        FollowFeedCallbackPresenter presenter = new FollowFeedCallbackPresenter();
        presenter.model = new AwemeCallback<Aweme>() {
            @Override public void showLoadEmpty() { calls.add("empty"); }
            @Override public void showLoadError(Exception e) { calls.add("error " + e); }
            @Override public void showLoadMoreError(Exception e) { calls.add("more error " + e); }
            @Override public void onLoadLatestError(Exception e) { calls.add("latest error " + e); }
            @Override public void onRefreshResult(List<Aweme> list, boolean hasMore) { calls.add("refresh " + ids(list) + " " + hasMore); }
            @Override public void onLoadLatestResult(List<Aweme> list, boolean hasMore) { calls.add("latest " + ids(list)); }
            @Override public void onLoadMoreResult(List<Aweme> list, boolean hasMore) { calls.add("more " + ids(list) + " " + hasMore); }
        };
        presenter.attach(new FollowFeedModel());
        return presenter;
    }

    private static String ids(List<Aweme> list) {
        List<String> ids = new ArrayList<>();
        for (Aweme aweme : list) {
            ids.add(aweme.getAid() + "@" + aweme.getAwemePosition());
        }
        return ids.toString();
    }

    private void fetch(FollowFeedCallbackPresenter presenter, int type) throws InterruptedException {
        presenter.fetchFeed(type, 0, 0);
        MainScreen.await(() -> !presenter.isLoading());
    }

    @Test
    public void followingAnAuthorBringsTheirVideosIntoTheFollowFeed() throws Exception {
        FollowFeedCallbackPresenter presenter = presenter();
        fetch(presenter, 1);
        FollowApi.followUser("1002", 1);
        fetch(presenter, 1);
        fetch(presenter, 4);

        assertEquals(Arrays.asList("empty", "refresh [5003@0, 5004@1] false", "more [5003@0, 5004@1] false"), calls);
    }

    @Test
    public void loadingMoreBeforeAnyPageShowsTheFirstPage() throws Exception {
        FollowApi.followUser("1002", 1);
        fetch(presenter(), 4);

        assertEquals(Arrays.asList("more [5003@0, 5004@1] false"), calls);
    }
}
