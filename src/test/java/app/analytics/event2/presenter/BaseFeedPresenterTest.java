package app.analytics.event2.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The feed presenters' rules: a request is sent once at a time, and each answer reaches the list's
 * view by request type (1 refresh, 2 latest, 4 load more), on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFeedPresenterTest {

    /** A paged list whose answer arrives through its handler, as the feed requests' answers do. */
    static class PageRequest extends PresenterView<String, List<String>> {
        Object answer;
        boolean more;
        List<String> items;

        @Override
        public void refresh(Object... params) {
            handler.sendMessage(handler.obtainMessage(0, answer));
        }

        @Override
        public void loadMore(Object... params) {
            handler.sendMessage(handler.obtainMessage(0, answer));
        }

        @Override
        public void handleResult(List<String> page) {
            empty = page.isEmpty();
            List<String> all = new ArrayList<>(requestType == 4 && items != null ? items : Collections.emptyList());
            all.addAll(page);
            items = all;
        }

        @Override
        public List<String> getItems2() {
            return items;
        }

        @Override
        public boolean hasMore() {
            return more;
        }
    }

    static class RecordingView implements AwemeCallback<String> {
        final List<String> calls = new ArrayList<>();

        @Override public void showLoadEmpty() { calls.add("empty"); }
        @Override public void showLoadError(Exception e) { calls.add("error " + e.getMessage()); }
        @Override public void showLoadMoreError(Exception e) { calls.add("more error " + e.getMessage()); }
        @Override public void onLoadLatestError(Exception e) { calls.add("latest error " + e.getMessage()); }
        @Override public void onRefreshResult(List<String> list, boolean hasMore) { calls.add("refresh " + list + " " + hasMore); }
        @Override public void onLoadLatestResult(List<String> list, boolean hasMore) { calls.add("latest " + list + " " + hasMore); }
        @Override public void onLoadMoreResult(List<String> list, boolean hasMore) { calls.add("more " + list + " " + hasMore); }
    }

    private final PageRequest request = new PageRequest();
    private final RecordingView view = new RecordingView();
    private final BaseFeedPresenter<PageRequest> presenter = new BaseFeedPresenter<>();

    private void attach() {
        presenter.model = view;
        presenter.attach(request);
    }

    @Test
    public void aRefreshAndALoadMoreReachTheViewInTurn() {
        attach();
        request.answer = Arrays.asList("a", "b");
        request.more = true;
        assertTrue(presenter.fetchFeed(1, 0, 0));
        // a second request while the first is out is refused
        assertTrue(presenter.isLoading());
        assertFalse(presenter.fetchFeed(4, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(presenter.isLoading());

        request.answer = Collections.singletonList("c");
        request.more = false;
        assertTrue(presenter.fetchFeed(4, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("refresh [a, b] true", "more [a, b, c] false"), view.calls);
        assertTrue(presenter.containsAweme("c"));
    }

    @Test
    public void anEmptyRefreshShowsTheEmptyStateAndAnEmptyPageEndsLoadMore() {
        attach();
        request.answer = Collections.emptyList();
        request.more = true;
        presenter.fetchFeed(1, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        presenter.fetchFeed(4, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("empty", "more [] false"), view.calls);
    }

    @Test
    public void failuresReachTheViewByRequestType() {
        attach();
        request.answer = new Exception("offline");
        presenter.fetchFeed(1, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        presenter.fetchFeed(2, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        presenter.fetchFeed(4, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("error offline", "latest error offline", "more error offline"), view.calls);
    }

    /** The feed's own view, which hears the presenter's empty page and errors under its names. */
    static class FeedView implements app.analytics.event2.list.AwemeCallback<String> {
        final List<String> calls = new ArrayList<>();

        @Override public void onLoadStart() { calls.add("start"); }
        @Override public void onInitialResult(List<String> list, boolean hasMore) { calls.add("initial " + list); }
        @Override public void onInitialError(Exception e) { calls.add("initial error"); }
        @Override public void onRefreshResult(List<String> list, boolean hasMore) { calls.add("refresh " + list); }
        @Override public void onRefreshError(Exception e) { calls.add("refresh error " + e.getMessage()); }
        @Override public void onLoadMoreStart() { calls.add("more start"); }
        @Override public void onLoadMoreResult(List<String> list, boolean hasMore) { calls.add("more " + list); }
        @Override public void onLoadMoreError(Exception e) { calls.add("more error " + e.getMessage()); }
        @Override public void onEmptyResult() { calls.add("empty"); }
        @Override public void setHasMore(boolean hasMore) { calls.add("has more " + hasMore); }
        @Override public void onAwemeDeleted(String awemeId) { calls.add("deleted " + awemeId); }
        @Override public void onGuardChanged(boolean active) { calls.add("guard " + active); }
        @Override public void onLoadMoreIdle() { calls.add("more idle"); }
        @Override public void onLoadLatestResult(List<String> list, boolean hasMore) { calls.add("latest " + list); }
        @Override public void onLoadLatestError(Exception e) { calls.add("latest error " + e.getMessage()); }
    }

    @Test
    public void theFeedViewHearsAnEmptyPageAndErrorsUnderItsOwnNames() {
        FeedView feed = new FeedView();
        presenter.model = feed;
        presenter.attach(request);
        request.answer = Collections.emptyList();
        presenter.fetchFeed(1, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        request.answer = new Exception("offline");
        presenter.fetchFeed(1, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        presenter.fetchFeed(4, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("start", "empty", "start", "refresh error offline", "more start", "more error offline"), feed.calls);
    }

    @Test
    public void aReleasedPresenterSendsNothing() {
        attach();
        presenter.release();
        assertFalse(presenter.fetchFeed(1, 0, 0));
        // malformed params are refused by the request too
        attach();
        assertFalse(presenter.fetchFeed("refresh"));
        assertTrue(view.calls.isEmpty());
    }
}
