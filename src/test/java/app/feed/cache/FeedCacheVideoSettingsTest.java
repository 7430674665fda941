package app.feed.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.feed.recommend.TeenFeedFragment;
import app.flow.reducer.PlayerController;
import app.flow.reducer.PlayerEventListener;
import app.monitor.core.AppSettings;
import standin.StandInServerRule;
import testing.Views;

/**
 * The start after a session that cached a video for it keeps the preloaded videos once: its clear
 * is skipped and the flag reset, and the cold boot's first video is reported as played from the cache.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FeedCacheVideoSettingsTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static boolean reported(String text) {
        return ShadowLog.getLogsForTag("Monitor").stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void theStartAfterAVideoWasCachedSkipsTheClearOnceAndPlaysFromTheCache() throws Exception {
        Path prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.ss.android.ugc.aweme-dataDir").resolve("shared_prefs");
        Files.createDirectories(prefs);
        Files.write(prefs.resolve("aweme_iot_privacy_policy_status.xml"),
                "<map><boolean name=\"privacy_policy_agreed\" value=\"true\" /></map>".getBytes(StandardCharsets.UTF_8));
        // What the last session left after caching the first video for this cold boot.
        Files.write(prefs.resolve("aweme-app.xml"),
                "<map><boolean name=\"should_skip_clear_video_caches\" value=\"true\" /></map>".getBytes(StandardCharsets.UTF_8));
        RuntimeEnvironment.getApplication();
        waitFor(() -> !AppSettings.getInstance().shouldSkipClearVideoCaches.get());
        assertFalse(AppSettings.getInstance().shouldSkipClearVideoCaches.get());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.fragment_container);
        activity.setContentView(container);
        TeenFeedFragment feed = new TeenFeedFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, feed).commitNow();
        waitFor(() -> feed.panel.adapter.getItemCount() == 4);
        Views.find(feed.getView(), TextureView.class).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 960, 540);
        // The exo player renders no frame here (the stand-in's MP4 has no track): its first frame
        // is reported as the player reports it.
        PlayerEventListener player = new PlayerEventListener();
        player.onInfo(15000, false);
        player.onSizeChanged(15000, 0);
        waitFor(() -> reported("cold_boot_has_video_cache"));
        assertTrue(reported("\"cold_boot_has_video_cache\":1"));
    }
}
