package app.feed.preload;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.feed.preload.pager.PlayIdlePreloadNextItemPresenter;
import app.feed.preload.store.PreloadStoreWrapper;
import app.feed.preload.task.PreloadTask;
import app.flow.reducer.PlayerAction;
import app.flow.reducer.PlayerEvent;
import app.flow.reducer.PlayerState;
import kotlinx.coroutines.GlobalScope;
import statemachine.StateMachine;

/**
 * Preloading the next video: once a video auto-plays, the one after it is preloaded; the store hands
 * a task to the preloader once, and a loaded key is not fetched again.
 */
@RunWith(RobolectricTestRunner.class)
public class PreloadStoreTest {
    private static File video() throws Exception {
        File video = File.createTempFile("video", ".mp4");
        Files.write(video.toPath(), new byte[4096]);
        return video;
    }

    private static void waitLoaded(PreloadStoreWrapper store, PreloadTask task) throws InterruptedException {
        for (int i = 0; i < 1500 && !store.isLoaded(task); i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void aPreloadedVideoIsLoadedOnceAndNotQueuedAgain() throws Exception {
        PreloadStoreWrapper store = CacheProvider.instance.loadBuffer();
        PreloadTask task = new PreloadTask(video().toURI().toString(), "v5001", 1024);

        assertTrue(store.preload(task));
        waitLoaded(store, task);
        assertTrue(store.isLoaded(task));
        assertFalse(store.preload(task));
        store.clearAll();
    }

    @Test
    public void anAutoPlayedVideoPreloadsTheNextOne() throws Exception {
        Gson gson = new Gson();
        String next = video().toURI().toString();
        List<Aweme> awemes = Arrays.asList(
                gson.fromJson("{\"aweme_id\": \"5001\", \"video\": {\"play_addr\": {\"file_hash\": \"h5001\", \"url_list\": [\"" + video().toURI() + "\"]}}}", Aweme.class),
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
