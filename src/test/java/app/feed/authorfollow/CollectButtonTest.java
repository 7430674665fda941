package app.feed.authorfollow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.feed.recommend.TeenFeedFragment;
import app.guide.LoginHelper;
import app.settings.SettingsCenter;
import app.settings.core.model.SettingsData;
import standin.StandInServerRule;
import testing.MainScreen;

/**
 * Collecting a video from the feed's collect button, once the settings host opened collecting: a
 * signed-out user is asked to sign in first, and the collect goes on after the sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectButtonTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @After
    public void signOut() {
        UserManager.inst().setLogin(false);
    }

    @Test
    public void aTapOnCollectAsksASignedOutUserToSignInAndThenCollects() throws Exception {
        SettingsCenter.obtainSettings(ABAwemeSettingsIncSDK.class).updateSettings(new SettingsData(new JSONObject("{\"collect_open\": true}"), null));
        TeenFeedFragment feed = new TeenFeedFragment();
        MainScreen.show(feed);
        VideoViewHolder holder = MainScreen.firstHolder(feed.panel);

        View icon = MainScreen.panelView(holder, R.id.collect_view);
        assertFalse(icon.isSelected());
        MainScreen.tapPanel(holder, R.id.collect_container_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LoginHelper.hasPendingLogin());
        assertFalse(icon.isSelected());

        // The sign-in succeeds: the collect asked for goes on.
        UserManager.inst().setLogin(true);
        LoginHelper.onLoginResult(true);
        MainScreen.await(icon::isSelected);
        assertTrue(icon.isSelected());
        assertEquals("1", ((TextView) MainScreen.panelView(holder, R.id.collect_count)).getText().toString());
    }
}
