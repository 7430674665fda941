package app.carplay.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.profile.base.ProfileBase;
import app.settings.SettingsCenter;
import app.settings.core.model.SettingsData;
import app.teen.mode.TeenModePrefs;
import app.video.control.ClickData;
import app.video.control.VideoActionHandler;
import app.video.control.VoiceCommandRouter;
import standin.StandInServerRule;
import testing.MainScreen;

/** The signed-in user's own profile pages take the events that the bus carries to them while they show. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEventsTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @Before
    public void openCollecting() throws Exception {
        SettingsCenter.obtainSettings(ABAwemeSettingsIncSDK.class).updateSettings(new SettingsData(new JSONObject("{\"collect_open\": true}"), null));
    }

    @After
    public void signOut() {
        EventBus.getDefault().removeStickyEvent(ClickData.class);
        TeenModePrefs.INSTANCE.setUserTeenModeOn(false);
        UserManager.inst().clearUser();
    }

    private static CarPlayUserProfileActivity openOwnProfile(boolean teen) {
        User me = MainScreen.signIn("1001");
        me.setSecUid("sec-1001");
        me.setTeenUser(teen);
        TeenModePrefs.INSTANCE.setUserTeenModeOn(teen);
        return Robolectric.buildActivity(CarPlayUserProfileActivity.class,
                new android.content.Intent().putExtra("uid", "1001")).setup().get();
    }

    @Test
    public void aFollowCountsAtOnceAndARemovedFollowerReloadsTheCountsFromTheServer() throws Exception {
        CarPlayUserProfileActivity page = openOwnProfile(false);
        TextView following = page.findViewById(R.id.car_play_following_count);
        MainScreen.await(() -> "Road Trips".equals(((TextView) page.findViewById(R.id.car_play_nickname)).getText().toString()));

        // a follow's answer, as the follow callback posts it
        FollowStatus follow = new FollowStatus();
        follow.userId = "1002";
        follow.followStatus = 1;
        m.b.a.c.b().j(follow);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", following.getText().toString());

        // a removed follower, as the follower list posts it: the page reloads the user half a second later
        EventBus.getDefault().post(new ProfileBase());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MainScreen.await(() -> "0".equals(following.getText().toString()));
        assertEquals("0", following.getText().toString());
    }

    @Test
    public void aVoiceOpenMyCollectPostedBeforeTheTeenPageShowsSelectsItsCollectTab() throws Exception {
        VoiceCommandRouter.INSTANCE.postStickyCommand("open_my_collect", VideoActionHandler.OPEN_MY_COLLECT_URL);
        CarPlayUserProfileActivity page = openOwnProfile(true);
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
    }
}
