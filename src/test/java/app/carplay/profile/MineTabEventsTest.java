package app.carplay.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.video.control.ClickData;
import app.video.control.VideoActionHandler;
import app.video.control.VoiceCommandRouter;
import standin.StandInServerRule;
import testing.MainScreen;

/** The main screen's "mine" tab takes the events that the menu and the feed send it while it shows or waits hidden. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class MineTabEventsTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @After
    public void signOut() {
        EventBus.getDefault().removeStickyEvent(ClickData.class);
        UserManager.inst().clearUser();
    }

    /** The main screen, signed in and agreed, once its feed shows a video's like button. */
    static CarPlayMainActivity openFeedSignedIn() throws InterruptedException {
        MainScreen.signIn("1001");
        CarPlayMainActivity activity = MainScreen.open();
        MainScreen.await(() -> activity.findViewById(R.id.digg_container) != null);
        return activity;
    }

    /** The mine tab's page once it shows. */
    static CarPlayMyProfileFragment mine(CarPlayMainActivity activity) throws InterruptedException {
        MainScreen.await(() -> find(activity) != null && find(activity).isResumed());
        return find(activity);
    }

    private static CarPlayMyProfileFragment find(CarPlayMainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CarPlayMyProfileFragment) return (CarPlayMyProfileFragment) fragment;
        }
        return null;
    }

    @Test
    public void aVoiceOpenMyFavoriteOpensTheMineTabOnItsLikes() throws Exception {
        CarPlayMainActivity activity = openFeedSignedIn();
        VoiceCommandRouter.INSTANCE.postStickyCommand("open_my_favorite", VideoActionHandler.OPEN_MY_FAVORITE_URL);
        TabLayout tabs = mine(activity).requireView().findViewById(R.id.tab_layout);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getSelectedTabPosition());
    }
}
