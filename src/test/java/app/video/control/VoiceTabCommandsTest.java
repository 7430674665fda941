package app.video.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.detail.ui.DetailActivity;
import com.ss.android.ugc.aweme.setting.SettingItem;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.carplay.dialog.AutoPlayManager;
import app.carplay.dialog.CarPlayFeedChangeFragment;
import app.carplay.settings.CarplayGeneralSettingFragment;
import standin.StandInServerRule;

/** Voice commands that switch the car feed's tabs, the menu's tabs and auto play, and open a video's detail page, as the car's assistant sends them to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTabCommandsTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static CarPlayMainActivity agreed(ActivityController<CarPlayMainActivity> controller) {
        CarPlayMainActivity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void say(CarPlayMainActivity activity, String link) {
        activity.onNewIntent(new Intent(activity, CarPlayMainActivity.class).putExtra("carplay_control", link));
    }

    @Test
    public void switchTabAutoPlayAndDetailCommandsReachTheFeedsTheSettingsPageAndTheDetailPage() throws Exception {
        CarPlayMainActivity activity = agreed(Robolectric.buildActivity(CarPlayMainActivity.class));
        CarPlayFeedChangeFragment feeds = (CarPlayFeedChangeFragment) activity.getMenuFragment().currentFragment
                .getChildFragmentManager().findFragmentByTag("carplay_feed_change");
        waitFor(() -> feeds.isTabVisible("recommend"));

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
