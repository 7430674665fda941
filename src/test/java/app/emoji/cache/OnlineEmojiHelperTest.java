package app.emoji.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.startup.tasks.EmojiRefreshTask;
import standin.StandInServerRule;

/**
 * The emoji list: the start's refresh task fetches it from the emoji API and keeps it in the
 * cache file, from which the next start reads it; hidden emoji are left out.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineEmojiHelperTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void theRefreshFetchesTheListAndTheNextStartReadsItsCache() throws Exception {
        try {
            Application app = RuntimeEnvironment.getApplication();
            OnlineEmojiHelper.instance = null;
            new File(OnlineEmojiHelper.emojiResDir, "info.txt").delete();
            new EmojiRefreshTask().run(app);
            assertEquals("https://cdn.example/emoji/smile.png", OnlineEmojiHelper.getInstance().getUrl("[smile]"));
            assertNull(OnlineEmojiHelper.getInstance().getUrl("[wave]"));

            OnlineEmojiHelper next = new OnlineEmojiHelper();
            assertTrue(next.loadCache());
            assertEquals("https://cdn.example/emoji/smile.png", next.getUrl("[smile]"));
        } finally {
            OnlineEmojiHelper.instance = null;
        }
    }
}
