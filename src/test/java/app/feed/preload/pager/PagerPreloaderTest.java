package app.feed.preload.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.feed.preload.task.PreloadTasks;
import app.feed.recommend.TeenFeedFragment;
import app.flow.reducer.PlayerController;
import app.flow.reducer.PlayerEventListener;
import app.player.async.CacheManager;
import standin.StandInServerRule;
import testing.Views;

/**
 * The feed's default preloading (the "old" strategy with the exo player): two seconds after a video
 * starts playing, the first bytes of the next one are written to the player's cache.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PagerPreloaderTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void twoSecondsIntoAVideoTheNextOneIsCached() throws Exception {
        Path prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.ss.android.ugc.aweme-dataDir").resolve("shared_prefs");
        Files.createDirectories(prefs);
        Files.write(prefs.resolve("aweme_iot_privacy_policy_status.xml"),
                "<map><boolean name=\"privacy_policy_agreed\" value=\"true\" /></map>".getBytes(StandardCharsets.UTF_8));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.fragment_container);
        activity.setContentView(container);
        TeenFeedFragment feed = new TeenFeedFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, feed).commitNow();
        FullFeedFragmentPanel panel = feed.panel;
        waitFor(() -> panel.adapter.getItemCount() == 4);
        Views.find(feed.getView(), TextureView.class).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 960, 540);
        assertEquals(0, PlayerController.INSTANCE.getPlayerType());
        // The exo player renders no frame here (the stand-in's MP4 has no track): its first frame
        // is reported as the player reports it, with the duration and position.
        new PlayerEventListener().onSizeChanged(15000, 0);
        waitFor(PlayerController.INSTANCE::isPlayingState);
        assertTrue(PlayerController.INSTANCE.isPlayingState());

        String next = PreloadTasks.computeKey(panel.adapter.getAwemeAt(1).getVideo().getProperPlayAddr());
        String after = PreloadTasks.computeKey(panel.adapter.getAwemeAt(2).getVideo().getProperPlayAddr());
        waitFor(() -> CacheManager.getCache().getCachedBytes(next, 0, 1024) == 1024);
        assertEquals(1024, CacheManager.getCache().getCachedBytes(next, 0, 1024));
        assertTrue(CacheManager.getCache().getCachedSpans(after).isEmpty());
    }
}
