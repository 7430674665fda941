package teen.author.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.api.exception.server.ApiException;
import app.feed.coldboot.DiggController;
import app.feed.coldboot.PageCallback;
import app.teen.mode.TeenDiggModelFactory;
import app.teen.mode.TeenModePrefs;
import standin.StandInServerRule;

/** In teen mode a like goes to the teen host, and the signed-in user's teen profile lists the liked videos. */
@RunWith(RobolectricTestRunner.class)
public class TeenSelfLikeFragmentTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();
    private final List<Object> answers = new ArrayList<>();

    @After
    public void signOut() {
        UserManager.inst().clearUser();
        TeenModePrefs.INSTANCE.setUserTeenModeOn(false);
    }

    /** Likes through the feed's like request, as the feed panel makes it, and waits for the answer. */
    private void like(String awemeId) throws InterruptedException {
        DiggController controller = new DiggController();
        controller.attach(TeenDiggModelFactory.INSTANCE.createDiggModel());
        controller.model = new PageCallback() {
            @Override
            public void onDiggSuccess(Pair<String, Integer> result) {
                answers.add(result.first);
            }

            @Override
            public void onFailure(Exception e) {
                answers.add(e);
            }
        };
        controller.startRequest(awemeId, 1);
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static TeenSelfLikeFragment likedTab(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            TeenSelfLikeFragment found = fragment instanceof TeenSelfLikeFragment ? (TeenSelfLikeFragment) fragment
                    : fragment.isAdded() ? likedTab(fragment.getChildFragmentManager()) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aLikedVideoShowsOnTheTeenProfile() throws Exception {
        User me = new User();
        me.setUid("1001");
        me.setSecUid("1001");
        UserManager.inst().setCurUser(me);
        UserManager.inst().setLogin(true);
        TeenModePrefs.INSTANCE.setUserTeenModeOn(true);
        like("5003");
        assertEquals(List.of("5003"), answers);

        CarPlayUserProfileActivity page = Robolectric.buildActivity(CarPlayUserProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarPlayUserProfileActivity.class).putExtra("uid", "1001")).setup().get();
        List<String> liked = new ArrayList<>();
        for (int i = 0; i < 500 && liked.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            TeenSelfLikeFragment tab = likedTab(page.getSupportFragmentManager());
            List<Aweme> items = tab == null ? null : tab.getDataModel().getItems2();
            for (int j = 0; items != null && j < items.size(); j++) {
                liked.add(items.get(j).getAid());
            }
        }
        assertEquals(List.of("5003"), liked);
    }

    @Test
    public void aLikeTheServerRefusesReachesThePageAsItsError() throws Exception {
        like("404");
        assertTrue(answers.get(0) instanceof ApiException);
        assertEquals(2, ((ApiException) answers.get(0)).getErrorCode());
    }
}
