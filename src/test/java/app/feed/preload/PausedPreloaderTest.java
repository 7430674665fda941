package app.feed.preload;

import static app.feed.preload.FeedPreloadTest.key;
import static app.feed.preload.FeedPreloadTest.openAndPlay;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import app.feed.preload.store.PreloadStoreWrapper;
import app.flow.reducer.PlayerController;
import standin.StandInServerRule;
import testing.MainScreen;

/** A pause preloads the videos after the next one only if it lasts: playing on before then cancels it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PausedPreloaderTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void playingOnBeforeThePausesPreloadStartsCancelsIt() throws Exception {
        FullFeedFragmentPanel panel = openAndPlay();
        PreloadStoreWrapper store = CacheProvider.instance.loadBuffer();
        MainScreen.awaitWithClock(() -> store.isKeyLoaded(key(panel, 1)));

        PlayerController.INSTANCE.pause(true);
        PlayerController.INSTANCE.resume();
        assertTrue(PlayerController.INSTANCE.isPlayingState());
        // Past the pause's wait (the preload params' idle time, 2 s).
        long end = System.currentTimeMillis() + 3500;
        MainScreen.awaitWithClock(() -> System.currentTimeMillis() > end);
        assertFalse(store.isKeyLoaded(key(panel, 2)));
        assertFalse(store.isKeyLoaded(key(panel, 3)));
    }
}
