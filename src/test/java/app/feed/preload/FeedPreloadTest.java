package app.feed.preload;

import static org.junit.Assert.assertFalse;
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

import app.feed.preload.store.PreloadStoreWrapper;
import app.feed.preload.task.PreloadTasks;
import app.feed.recommend.TeenFeedFragment;
import app.flow.reducer.PlayerController;
import standin.StandInServerRule;
import testing.Views;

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

    /** Waits with the clock going on (the player's clock and the preload queue's polls). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static String key(FullFeedFragmentPanel panel, int index) {
        return PreloadTasks.computeKey(panel.adapter.getAwemeAt(index).getVideo().getProperPlayAddr());
    }

    /** Opens the feed with the new strategies and plays its first video. */
    static FullFeedFragmentPanel openAndPlay() throws Exception {
        Path prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.ss.android.ugc.aweme-dataDir").resolve("shared_prefs");
        Files.createDirectories(prefs);
        Files.write(prefs.resolve("aweme_settings_host.sp.xml"), ("<map><boolean name=\"ttplayer_enabled\" value=\"true\" />"
                + "<string name=\"video_preload_params\">{&quot;preload_engine_type&quot;:&quot;new&quot;}</string></map>").getBytes(StandardCharsets.UTF_8));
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
        // The first page's video surface is ready (drawn on a device).
        Views.find(feed.getView(), TextureView.class).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 960, 540);
        waitFor(PlayerController.INSTANCE::isPlayingState);
        assertTrue(PlayerController.INSTANCE.isPlayingState());
        return panel;
    }

    @Test
    public void thePlayingVideosNextOneIsPreloadedAndAPauseThoseAfterIt() throws Exception {
        FullFeedFragmentPanel panel = openAndPlay();

        PreloadStoreWrapper store = CacheProvider.instance.loadBuffer();
        waitFor(() -> store.isKeyLoaded(key(panel, 1)));
        assertTrue(store.isKeyLoaded(key(panel, 1)));
        assertFalse(store.isKeyLoaded(key(panel, 2)));

        PlayerController.INSTANCE.pause(true);
        waitFor(() -> store.isKeyLoaded(key(panel, 3)));
        assertTrue(store.isKeyLoaded(key(panel, 2)));
        assertTrue(store.isKeyLoaded(key(panel, 3)));
        assertFalse(store.isKeyLoaded(key(panel, 0)));
    }
}
