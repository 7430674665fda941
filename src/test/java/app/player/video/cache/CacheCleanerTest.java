package app.player.video.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.aweme.util.CacheSizeCalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.launch.FileUtils;

/**
 * Clearing the cache in the settings: the page shows the size of both cache folders, and clearing
 * empties them (nested folders too) while the folders stay.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheCleanerTest {
    @Test
    public void theSettingsShowTheCacheSizeAndClearingEmptiesBothFolders() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        GlobalContext.setContext(context);
        write(new File(context.getCacheDir(), "video/part1"), 1024 * 1024);
        write(new File(context.getExternalCacheDir(), "img"), 512 * 1024);

        assertEquals("1.50MB", CacheSizeCalculator.calculate(FileUtils.getPrimaryCache(), FileUtils.getSecondaryCache()));

        CacheCleaner.clear();

        assertEquals("0.00MB", CacheSizeCalculator.calculate(FileUtils.getPrimaryCache(), FileUtils.getSecondaryCache()));
        assertTrue(context.getCacheDir().isDirectory());
    }

    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
