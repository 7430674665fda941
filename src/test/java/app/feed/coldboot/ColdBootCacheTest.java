package app.feed.coldboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.feed.preload.task.PreloadTasks;
import app.flavor.ServiceLocator;
import app.monitor.core.AppSettings;
import app.player.async.CacheManager;
import app.settings.SettingsCenter;
import app.settings.core.model.SettingsData;
import app.startup.tasks.ColdBootLoadTask;
import standin.StandInServer;
import testing.MainScreen;

/**
 * The cold-boot feed: the recommend feed's loaded videos are kept, the three popular unwatched ones
 * are saved when the main screen goes (the first one's video cached), and the next start reads them
 * back once.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ColdBootCacheTest {
    private ColdBootAwemeManager manager;
    private StandInServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        // An earlier run stored the settings host's answer that turns the cache on; this start reads it.
        MainScreen.storePrefs("aweme_settings_host.sp.xml", "<boolean name=\"cold_boot_cache\" value=\"true\" />");
        app = RuntimeEnvironment.getApplication();
        // The settings answer that turns caching the first saved video on.
        SettingsCenter.obtainSettings(AwemeSettingsIncSDK.class).updateSettings(new SettingsData(new JSONObject("{\"feed_cache_video_config\": {\"enable_cache_video\": true}}"), null));
        ServiceLocator.ensureInitialized(AwemeApplication.getInstance().getColdBootComponent());
        manager = ColdBootAwemeManager.INSTANCE;
        manager.getAwemeList().clear();
        manager.getWatchedAwemeIds().clear();
        System.setProperty("app.server.seed", "src/test/resources/coldboot-seed.json");
        server = StandInServer.start();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("app.server.seed");
    }

    private static List<String> ids(List<Aweme> list) {
        List<String> ids = new ArrayList<>();
        for (Aweme aweme : list) {
            ids.add(aweme.getAid());
        }
        return ids;
    }

    private void loadFeed() throws InterruptedException {
        VisibilityUpdateTask presenter = new VisibilityUpdateTask();
        presenter.attach(new FeedLoadRequest(10));
        presenter.startRequest(1, 0, 0);
        for (int i = 0; i < 3000 && presenter.isRequesting(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Saves, and waits until the three saved videos are counted. */
    private void save() throws InterruptedException {
        AppSettings.getInstance().coldBootCacheCount.set(0);
        manager.saveAwemeListToDisk();
        for (int i = 0; i < 3000 && AppSettings.getInstance().coldBootCacheCount.get() != 3; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void theLoadedFeedIsSavedAndReadBackByTheNextColdBoot() throws Exception {
        assertTrue(manager.getColdBootCacheEnabled());
        loadFeed();
        assertEquals(Arrays.asList("7001", "7002", "7003", "7004", "7005", "7006"), ids(manager.getAwemeList()));
        assertTrue(manager.getAwemeListDirty());

        manager.recordAlreadyPlayedAweme("7003");
        save();
        assertFalse(manager.getAwemeListDirty());
        assertTrue(new File(manager.getCacheFilePath()).exists());
        // The first saved video is preloaded into the player's cache for the next cold boot.
        String first = PreloadTasks.computeKey(manager.getAwemeList().get(0).getVideo().getProperPlayAddr());
        for (int i = 0; i < 1000 && CacheManager.getCache().getCachedBytes(first, 0, 1024) < 1024; i++) {
            Thread.sleep(10);
        }
        assertEquals(1024, CacheManager.getCache().getCachedBytes(first, 0, 1024));
        assertTrue(AppSettings.getInstance().shouldSkipClearVideoCaches.get());

        manager.getAwemeList().clear();
        new ColdBootLoadTask().run(app);
        assertEquals(Arrays.asList("7001", "7004", "7005"), ids(manager.getAwemeList()));
        // The saved list is used once.
        assertFalse(new File(manager.getCacheFilePath()).exists());
        assertEquals(0, (int) AppSettings.getInstance().coldBootCacheCount.get());
    }

    @Test
    public void aShortListKeepsTheLastSaveAndAStaleSaveIsNotRead() throws Exception {
        loadFeed();
        save();
        String saved = new String(Files.readAllBytes(new File(manager.getCacheFilePath()).toPath()), StandardCharsets.UTF_8);

        // Two popular unwatched videos are too few to save.
        manager.recordAlreadyPlayedAweme("7001");
        manager.recordAlreadyPlayedAweme("7003");
        manager.recordAlreadyPlayedAweme("7004");
        manager.saveAwemeListToDisk();
        Thread.sleep(1000);
        assertEquals(saved, new String(Files.readAllBytes(new File(manager.getCacheFilePath()).toPath()), StandardCharsets.UTF_8));

        // A save older than three days is left unread.
        AppSettings.getInstance().coldBootCacheTimestamp.set(System.currentTimeMillis() - 4 * 24 * 3600 * 1000L);
        manager.getAwemeList().clear();
        new ColdBootLoadTask().run(app);
        assertTrue(manager.getAwemeList().isEmpty());
    }
}
