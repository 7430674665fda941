package app.startup.tasks;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The start opens the exo player's video cache ahead of the first play. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePreloadTaskTest {
    @Test
    public void theStartOpensTheVideoCacheBeforeAnyPlay() throws Exception {
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "exo_video");
        for (int i = 0; i < 1500 && !cache.isDirectory(); i++) {
            Thread.sleep(20);
        }
        assertTrue(cache.isDirectory());
    }
}
