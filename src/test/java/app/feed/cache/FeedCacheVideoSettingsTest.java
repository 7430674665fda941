package app.feed.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

import app.flow.reducer.PlayerController;
import app.flow.reducer.PlayerEventListener;
import app.monitor.core.AppSettings;
import standin.StandInServerRule;
import testing.MainScreen;

/**
 * The start after a session that cached a video for it keeps the preloaded videos once: its clear
 * is skipped and the flag reset, and the cold boot's first video is reported as played from the cache.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FeedCacheVideoSettingsTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    private static boolean reported(String text) {
        return ShadowLog.getLogsForTag("Monitor").stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void theStartAfterAVideoWasCachedSkipsTheClearOnceAndPlaysFromTheCache() throws Exception {
        MainScreen.storeAgreed();
        // What the last session left after caching the first video for this cold boot.
        MainScreen.storePrefs("aweme-app.xml", "<boolean name=\"should_skip_clear_video_caches\" value=\"true\" />");
        RuntimeEnvironment.getApplication();
        MainScreen.awaitWithClock(() -> !AppSettings.getInstance().shouldSkipClearVideoCaches.get());
        assertFalse(AppSettings.getInstance().shouldSkipClearVideoCaches.get());

        MainScreen.openFeed();
        // The exo player renders no frame here (the stand-in's MP4 has no track): its first frame
        // is reported as the player reports it.
        PlayerEventListener player = new PlayerEventListener();
        player.onInfo(15000, false);
        player.onSizeChanged(15000, 0);
        MainScreen.awaitWithClock(() -> reported("cold_boot_has_video_cache"));
        assertTrue(reported("\"cold_boot_has_video_cache\":1"));
    }
}
