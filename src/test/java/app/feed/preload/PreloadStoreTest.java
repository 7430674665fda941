package app.feed.preload;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.feed.preload.store.PreloadStoreWrapper;
import app.feed.preload.task.PreloadTask;

/** Preloading the next video: the store hands the task to the preloader once, and the loaded key is not fetched again. */
@RunWith(RobolectricTestRunner.class)
public class PreloadStoreTest {
    @Test
    public void aPreloadedVideoIsLoadedOnceAndNotQueuedAgain() throws Exception {
        File video = File.createTempFile("video", ".mp4");
        Files.write(video.toPath(), new byte[4096]);
        PreloadStoreWrapper store = CacheProvider.instance.loadBuffer();
        PreloadTask task = new PreloadTask(video.toURI().toString(), "v5001", 1024);

        assertTrue(store.preload(task));
        for (int i = 0; i < 250 && !store.isLoaded(task); i++) {
            Thread.sleep(20);
        }
        assertTrue(store.isLoaded(task));
        assertFalse(store.preload(task));
        store.clearAll();
    }
}
