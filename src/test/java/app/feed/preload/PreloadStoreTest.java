package app.feed.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.carplay.dialog.AutoPlayManager;
import app.feed.preload.pager.PlayIdlePreloadNextItemPresenter;
import app.feed.preload.pager.RepeatPlayPreloadPresenter;
import app.feed.preload.store.PreloadStoreWrapper;
import app.feed.preload.task.PreloadStrategy;
import app.feed.preload.task.PreloadTask;
import app.feed.preload.task.PresenterFactory;
import app.flow.reducer.PlayerAction;
import app.flow.reducer.PlayerEvent;
import app.flow.reducer.PlayerState;
import app.player.async.CacheManager;
import kotlinx.coroutines.GlobalScope;
import standin.StandInServerRule;
import statemachine.StateMachine;

/**
 * Preloading the next video: once a video auto-plays, the one after it is preloaded; the store hands
 * a task to the preloader once, and a loaded key is not fetched again; a failed one can be tried again;
 * a long video that repeats is preloaded itself.
 */
@RunWith(RobolectricTestRunner.class)
public class PreloadStoreTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    private static String video(String id) {
        return standIn.server.url() + "/video/play/?video_id=" + id;
    }

    /** Waits, the clock going on, as the preload queue polls every two seconds when it is idle. */
    private static void waitLoaded(PreloadStoreWrapper store, PreloadTask task) throws InterruptedException {
        for (int i = 0; i < 1500 && !store.isLoaded(task); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void aPreloadedVideoIsLoadedOnceAndNotQueuedAgain() throws Exception {
        PreloadStoreWrapper store = CacheProvider.instance.loadBuffer();
        PreloadTask task = new PreloadTask(video("5001"), "v5001", 1024);

        assertTrue(store.preload(task));
        waitLoaded(store, task);
        assertTrue(store.isLoaded(task));
        // Its first bytes are in the player's cache under its key (written as the fetch closes).
        for (int i = 0; i < 500 && CacheManager.getCache().getCachedBytes("v5001", 0, 1024) < 1024; i++) {
            Thread.sleep(20);
        }
        assertEquals(1024, CacheManager.getCache().getCachedBytes("v5001", 0, 1024));
        assertFalse(store.preload(task));
        store.clearAll();
    }

    @Test
    public void aFailedPreloadIsNotLoadedAndTheNextOneRuns() throws Exception {
        PreloadStoreWrapper store = CacheProvider.instance.loadBuffer();
        PreloadTask missing = new PreloadTask(video("404"), "v404", 1024);
        PreloadTask next = new PreloadTask(video("5002"), "v5002", 1024);

        assertTrue(store.preload(missing));
        assertTrue(store.preload(next));
        waitLoaded(store, next);
        assertTrue(store.isLoaded(next));
        assertFalse(store.isLoaded(missing));
        assertFalse(store.isQueued(missing));
        // It may be tried again.
        assertTrue(store.preload(missing));
        store.clearAll();
    }

    @Test
    public void aLongVideoThatRepeatsIsPreloadedAfterAQuarterOfItsLength() throws Exception {
        // The user turned auto-play off: a video plays again instead of the next one.
        AutoPlayManager.disable();
        Aweme aweme = new Gson().fromJson("{\"aweme_id\": \"5004\", \"video\": {\"duration\": 30000, \"play_addr\": {\"file_hash\": \"h5004\", \"url_list\": [\"" + video("5004") + "\"]}}}", Aweme.class);
        RepeatPlayPreloadPresenter presenter = (RepeatPlayPreloadPresenter) PresenterFactory.convertToPresenter(PreloadStrategy.REPEAT_PLAY_PRELOAD,
                GlobalScope.INSTANCE, new ViewPager2(RuntimeEnvironment.getApplication()), List.of(aweme));
        presenter.new RepeatPlayObserver().onTransition(new StateMachine.Transition<>(PlayerState.Paused.INSTANCE,
                new PlayerAction.AutoPlayAction(30000, 0), new PlayerEvent.StartToPlay(0, 0), PlayerState.Playing.INSTANCE));

        PreloadStoreWrapper store = CacheProvider.instance.loadBuffer();
        PreloadTask task = new PreloadTask(video("5004"), "h5004", 1024);
        Thread.sleep(5000);
        assertFalse(store.isLoaded(task));
        waitLoaded(store, task);
        assertTrue(store.isLoaded(task));
        store.clearAll();
    }

    @Test
    public void anAutoPlayedVideoPreloadsTheNextOne() throws Exception {
        Gson gson = new Gson();
        String next = video("5002");
        List<Aweme> awemes = Arrays.asList(
                gson.fromJson("{\"aweme_id\": \"5001\", \"video\": {\"play_addr\": {\"file_hash\": \"h5001\", \"url_list\": [\"" + video("5001") + "\"]}}}", Aweme.class),
                gson.fromJson("{\"aweme_id\": \"5002\", \"video\": {\"play_addr\": {\"file_hash\": \"h5002\", \"url_list\": [\"" + next + "\"]}}}", Aweme.class));
        PlayIdlePreloadNextItemPresenter presenter = new PlayIdlePreloadNextItemPresenter(GlobalScope.INSTANCE, new ViewPager2(RuntimeEnvironment.getApplication()), awemes);
        // The player tells the presenter that the first video started by auto-play.
        presenter.new PlayerObserver().onTransition(new StateMachine.Transition<>(PlayerState.Paused.INSTANCE,
                new PlayerAction.AutoPlayAction(15000, 0), new PlayerEvent.StartToPlay(0, 0), PlayerState.Playing.INSTANCE));

        PreloadStoreWrapper store = CacheProvider.instance.loadBuffer();
        PreloadTask task = new PreloadTask(next, "h5002", 1024);
        waitLoaded(store, task);
        assertTrue(store.isLoaded(task));
        store.clearAll();
    }
}
