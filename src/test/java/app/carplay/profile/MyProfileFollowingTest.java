package app.carplay.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.following.ui.FollowingFollowerActivity;
import com.ss.android.ugc.aweme.following.ui.SimpleUserFragment;
import com.ss.android.ugc.aweme.following.ui.adapter.FollowingAdapter;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServerRule;
import testing.MainScreen;

/** The landscape "mine" tab, signed in as a user who follows another. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class MyProfileFollowingTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @After
    public void signOut() {
        UserManager.inst().clearUser();
    }

    @Test
    public void theMineTabHidesItsHeaderOnlyGearAndItsFollowingListShowsTheFollowedAsFollowed() throws Exception {
        JsonObject seed = StandInServerRule.seed();
        JsonObject follow = new JsonObject();
        follow.addProperty("from", "1001");
        follow.addProperty("to", "1003");
        seed.getAsJsonArray("follows").add(follow);
        standIn.serve(seed);
        CarPlayMainActivity activity = MineTabEventsTest.openFeedSignedIn();
        activity.findViewById(R.id.txt_my).performClick();
        View page = MineTabEventsTest.mine(activity).requireView();
        assertEquals(View.GONE, page.findViewById(R.id.btn_enter_setting).getVisibility());

        TextView nickname = page.findViewById(R.id.car_play_nickname);
        MainScreen.await(() -> "Road Trips".equals(nickname.getText().toString()));
        page.findViewById(R.id.car_play_following_layout).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        FollowingFollowerActivity lists = Robolectric.buildActivity(FollowingFollowerActivity.class, opened).setup().get();
        SimpleUserFragment list = (SimpleUserFragment) lists.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        MainScreen.await(() -> list.recyclerView.findViewHolderForAdapterPosition(0) != null);
        FollowingAdapter.ViewHolder row = (FollowingAdapter.ViewHolder) list.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Night Radio", row.name.getText().toString());
        assertEquals(lists.getString(R.string.unfollow), row.action.getText().toString());
    }
}
