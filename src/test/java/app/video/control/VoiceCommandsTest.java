package app.video.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.detail.ui.DetailActivity;
import com.ss.android.ugc.aweme.detail.ui.DetailFragment;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.hotspot.HotSpotListLoader;
import app.settings.AwemeSettingsProvider;
import app.settings.core.SettingsRuntime;
import app.settings.core.model.SettingsData;
import standin.StandInServerRule;

/** Voice commands as the car's assistant sends them to the main screen (its "carplay_control" link). */
@RunWith(RobolectricTestRunner.class)
public class VoiceCommandsTest {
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
    public void playHotSpotVideoOpensTheSearchTabAndPlaysTheFirstHotSpot() throws Exception {
        CarPlayMainActivity activity = agreed(Robolectric.buildActivity(CarPlayMainActivity.class));
        waitFor(() -> SettingsRuntime.lastSuccessTime != 0);
        // The settings host turns the hot spot list on (intermediate type 1).
        AwemeSettingsProvider.INSTANCE.getAbSettings().updateSettings(new SettingsData(new JSONObject().put("show_hot_spot", 1), null));

        say(activity, VideoActionHandler.PLAY_HOT_SPOT_VIDEO_URL);
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertEquals(5, activity.getMenuFragment().currentTab);
        assertEquals(DetailActivity.class.getName(), opened[0].getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, opened[0]).setup().get();
        DetailFragment fragment = (DetailFragment) detail.getSupportFragmentManager().findFragmentByTag("detail");
        List<Aweme> videos = ((HotSpotListLoader) fragment.listPresenter.request).getList();
        waitFor(() -> !videos.isEmpty());
        assertEquals("coast road", videos.get(0).getHotSpotDetailInfo().displayText);
    }
}
