package app.feed.preload;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import app.feed.preload.store.PreloadStoreWrapper;
import app.feed.preload.task.PreloadTasks;
import app.flow.reducer.PlayerController;
import standin.StandInServerRule;
import testing.MainScreen;

/**
 * Preloading in the feed, with the settings host's "new" preload strategies and the video engine
 * (stored by an earlier run): the playing video's next one is preloaded, and a pause preloads the
 * ones after it, from the stand-in's play addresses.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FeedPreloadTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    static String key(FullFeedFragmentPanel panel, int index) {
        return PreloadTasks.computeKey(panel.adapter.getAwemeAt(index).getVideo().getProperPlayAddr());
    }

    /** Opens the feed with the new strategies and plays its first video. */
    static FullFeedFragmentPanel openAndPlay() throws Exception {
        MainScreen.storePrefs("aweme_settings_host.sp.xml", "<boolean name=\"ttplayer_enabled\" value=\"true\" />"
                + "<string name=\"video_preload_params\">{&quot;preload_engine_type&quot;:&quot;new&quot;}</string>");
        MainScreen.storeAgreed();
        FullFeedFragmentPanel panel = MainScreen.openFeed().panel;
        MainScreen.awaitWithClock(PlayerController.INSTANCE::isPlayingState);
        assertTrue(PlayerController.INSTANCE.isPlayingState());
        return panel;
    }

    @Test
    public void thePlayingVideosNextOneIsPreloadedAndAPauseThoseAfterIt() throws Exception {
        FullFeedFragmentPanel panel = openAndPlay();

        PreloadStoreWrapper store = CacheProvider.instance.loadBuffer();
        MainScreen.awaitWithClock(() -> store.isKeyLoaded(key(panel, 1)));
        assertTrue(store.isKeyLoaded(key(panel, 1)));
        assertFalse(store.isKeyLoaded(key(panel, 2)));

        PlayerController.INSTANCE.pause(true);
        MainScreen.awaitWithClock(() -> store.isKeyLoaded(key(panel, 3)));
        assertTrue(store.isKeyLoaded(key(panel, 2)));
        assertTrue(store.isKeyLoaded(key(panel, 3)));
        assertFalse(store.isKeyLoaded(key(panel, 0)));
    }
}
