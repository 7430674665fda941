package app.video.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainScreen.await;
import static testing.MainScreen.say;

import android.content.Intent;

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

import java.util.List;

import app.hotspot.HotSpotListLoader;
import app.settings.AwemeSettingsProvider;
import app.settings.core.SettingsRuntime;
import app.settings.core.model.SettingsData;
import standin.StandInServerRule;
import testing.MainScreen;

/** Voice commands as the car's assistant sends them to the main screen (its "carplay_control" link). */
@RunWith(RobolectricTestRunner.class)
public class VoiceCommandsTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void playHotSpotVideoOpensTheSearchTabAndPlaysTheFirstHotSpot() throws Exception {
        CarPlayMainActivity activity = MainScreen.open();
        await(() -> SettingsRuntime.lastSuccessTime != 0);
        // The settings host turns the hot spot list on (intermediate type 1).
        AwemeSettingsProvider.INSTANCE.getAbSettings().updateSettings(new SettingsData(new JSONObject().put("show_hot_spot", 1), null));

        say(activity, VideoActionHandler.PLAY_HOT_SPOT_VIDEO_URL);
        Intent[] opened = new Intent[1];
        await(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertEquals(5, activity.getMenuFragment().currentTab);
        assertEquals(DetailActivity.class.getName(), opened[0].getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, opened[0]).setup().get();
        DetailFragment fragment = (DetailFragment) detail.getSupportFragmentManager().findFragmentByTag("detail");
        List<Aweme> videos = ((HotSpotListLoader) fragment.listPresenter.request).getList();
        await(() -> !videos.isEmpty());
        assertEquals("coast road", videos.get(0).getHotSpotDetailInfo().displayText);
    }
}
