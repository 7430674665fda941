package app.feed.preload.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import app.feed.preload.task.PreloadTasks;
import app.flow.reducer.PlayerController;
import app.flow.reducer.PlayerEventListener;
import app.player.async.CacheManager;
import standin.StandInServerRule;
import testing.MainScreen;

/**
 * The feed's default preloading (the "old" strategy with the exo player): two seconds after a video
 * starts playing, the first bytes of the next one are written to the player's cache.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PagerPreloaderTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void twoSecondsIntoAVideoTheNextOneIsCached() throws Exception {
        MainScreen.storeAgreed();
        FullFeedFragmentPanel panel = MainScreen.openFeed().panel;
        assertEquals(0, PlayerController.INSTANCE.getPlayerType());
        // The exo player renders no frame here (the stand-in's MP4 has no track): its first frame
        // is reported as the player reports it, with the duration and position.
        new PlayerEventListener().onSizeChanged(15000, 0);
        MainScreen.awaitWithClock(PlayerController.INSTANCE::isPlayingState);
        assertTrue(PlayerController.INSTANCE.isPlayingState());

        String next = PreloadTasks.computeKey(panel.adapter.getAwemeAt(1).getVideo().getProperPlayAddr());
        String after = PreloadTasks.computeKey(panel.adapter.getAwemeAt(2).getVideo().getProperPlayAddr());
        MainScreen.awaitWithClock(() -> CacheManager.getCache().getCachedBytes(next, 0, 1024) == 1024);
        assertEquals(1024, CacheManager.getCache().getCachedBytes(next, 0, 1024));
        assertTrue(CacheManager.getCache().getCachedSpans(after).isEmpty());
    }
}
