package app.video.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainScreen.await;
import static testing.MainScreen.say;

import android.content.Intent;
import android.os.Looper;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.detail.ui.DetailActivity;
import com.ss.android.ugc.aweme.setting.SettingItem;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.carplay.dialog.AutoPlayManager;
import app.carplay.dialog.CarPlayFeedChangeFragment;
import app.carplay.settings.CarplayGeneralSettingFragment;
import standin.StandInServerRule;
import testing.MainScreen;

/** Voice commands that switch the car feed's tabs, the menu's tabs and auto play, and open a video's detail page, as the car's assistant sends them to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTabCommandsTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void switchTabAutoPlayAndDetailCommandsReachTheFeedsTheSettingsPageAndTheDetailPage() throws Exception {
        CarPlayMainActivity activity = MainScreen.open();
        CarPlayFeedChangeFragment feeds = (CarPlayFeedChangeFragment) activity.getMenuFragment().currentFragment
                .getChildFragmentManager().findFragmentByTag("carplay_feed_change");
        await(() -> feeds.isTabVisible("recommend"));

        say(activity, VideoActionHandler.SWITCH_TAB_URL + "tab=follow");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(feeds.isTabVisible("follow"));

        say(activity, VideoActionHandler.SWITCH_TAB_URL + "tab=setting");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getMenuFragment().currentFragment instanceof CarplayGeneralSettingFragment);
        say(activity, VideoActionHandler.AUTO_PLAY_STOP_URL);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AutoPlayManager.isSettingEnabled());
        assertFalse(((SettingItem) activity.findViewById(R.id.item_auto_play)).isChecked());

        say(activity, "snssdk1128://control/go_to_detail?id=5003");
        Intent detail = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5003", detail.getStringExtra("id"));
        assertEquals("web", detail.getStringExtra("refer"));
    }
}
