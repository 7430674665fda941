package app.video.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.MainScreen.await;
import static testing.MainScreen.say;

import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.feed.recommend.RecommendFeedFragment;
import app.settings.SettingsCenter;
import app.settings.core.model.SettingsData;
import standin.StandInServerRule;
import testing.MainScreen;

/** Voice commands on the main screen's current video: like, collect, follow its author, open and close its comments. */
@RunWith(RobolectricTestRunner.class)
public class VoiceFeedCommandsTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @After
    public void signOut() {
        UserManager.inst().setLogin(false);
    }

    @Test
    public void likeCollectFollowAndCommentsReachTheServerAndThePage() throws Exception {
        SettingsCenter.obtainSettings(ABAwemeSettingsIncSDK.class).updateSettings(new SettingsData(new JSONObject("{\"collect_open\": true}"), null));
        UserManager.inst().setLogin(true);
        CarPlayMainActivity activity = MainScreen.open();
        await(() -> activity.findViewById(R.id.digg_count) != null && activity.findViewById(R.id.collect_view) != null);
        TextView likes = activity.findViewById(R.id.digg_count);
        assertEquals("10", likes.getText().toString());

        say(activity, VideoActionHandler.DIGG_URL);
        await(() -> "11".equals(likes.getText().toString()));
        assertEquals("11", likes.getText().toString());
        String[] feed = new String[1];
        await(() -> (feed[0] = fetch("/aweme/v1/feed/?count=1")).contains("\"user_digged\":1"));
        assertTrue(feed[0], feed[0].contains("\"digg_count\":11"));

        say(activity, VideoActionHandler.COLLECT_URL);
        await(() -> activity.findViewById(R.id.collect_view).isSelected());
        assertTrue(activity.findViewById(R.id.collect_view).isSelected());
        await(() -> fetch("/aweme/v1/aweme/listcollection/").contains("5001"));
        assertTrue(fetch("/aweme/v1/aweme/listcollection/").contains("5001"));

        // The signed-in user is the stand-in's "me", 1001, who wrote the first two videos: the third is 1002's.
        say(activity, VideoActionHandler.NEXT_FEED_URL);
        await(() -> "5002".equals(shownAweme(activity)));
        say(activity, VideoActionHandler.NEXT_FEED_URL);
        await(() -> "5003".equals(shownAweme(activity)));
        say(activity, VideoActionHandler.FOLLOW_URL);
        await(() -> fetch("/v1/user/following/list/?user_id=1001").contains("\"uid\":\"1002\""));
        assertTrue(fetch("/v1/user/following/list/?user_id=1001").contains("\"uid\":\"1002\""));

        say(activity, VideoActionHandler.OPEN_COMMENT_URL);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("comment_fragment_tag") != null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("comment_fragment_tag"));
        say(activity, VideoActionHandler.CLOSE_COMMENT_URL);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("comment_fragment_tag") == null);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("comment_fragment_tag"));
    }

    /** The id of the video the shown feed page plays. */
    private static String shownAweme(CarPlayMainActivity activity) {
        RecommendFeedFragment page = MainScreen.shownFeed(activity);
        return page == null || page.panel.getVideoHolder() == null ? null : page.panel.getVideoHolder().currentAweme.getAid();
    }

    /** What the stand-in server answers now. */
    private static String fetch(String path) {
        try (InputStream in = new URL(standIn.server.url() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
