package app.follow.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity;
import com.ss.android.ugc.aweme.following.ui.FollowingFollowerActivity;
import com.ss.android.ugc.aweme.following.ui.SimpleUserFragment;
import com.ss.android.ugc.aweme.following.ui.adapter.FollowingAdapter;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.follow.params.FollowCacheKeys;
import app.follow.params.FollowPageUtils;
import app.follow.params.FollowParams;
import app.profile.user2.FollowApi;
import fans.ui.FollowAlertDialog;
import following.fragment.FollowingFragment;
import following.fragment.UserArgs;
import standin.StandInServerRule;

/** Follower and following lists, and follow / unfollow, against the stand-in standIn.server. */
@RunWith(RobolectricTestRunner.class)
public class FollowListsTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @After
    public void stopServer() {
        UserManager.inst().setLogin(false);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the list page of uid's followers, as the profile header does, and waits for its first row. */
    private static SimpleUserFragment openFollowers(String uid, boolean mine, int fans) throws InterruptedException {
        return openList(uid, mine, SimpleUserFragment.PageType.follower, fans);
    }

    private static SimpleUserFragment openList(String uid, boolean mine, SimpleUserFragment.PageType type, int count) throws InterruptedException {
        SimpleUserFragment list = startList(uid, mine, type, count);
        waitFor(() -> list.recyclerView.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    private static SimpleUserFragment startList(String uid, boolean mine, SimpleUserFragment.PageType type, int count) {
        User user = new User();
        user.setUid(uid);
        user.setFansCount(count);
        user.setFollowingCount(count);
        UserArgs args = new UserArgs(uid, mine, type);
        args.setUser(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowingFollowerActivity.class)
                .putExtra(FollowingFollowerActivity.KEY_USER_ARGS, args);
        FragmentActivity page = Robolectric.buildActivity(FollowingFollowerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (SimpleUserFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Clicks the first row's action while the program's hosts point at a server that is gone, and waits for the tip. */
    private static void clickWithTheServerGone(SimpleUserFragment list) throws Exception {
        String up = System.getProperty("app.server");
        standin.StandInServer gone = standin.StandInServer.start();
        gone.stop();
        System.setProperty("app.server", gone.url());
        try {
            row(list).action.performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.setProperty("app.server", up);
        }
    }

    private static FollowingAdapter.ViewHolder row(SimpleUserFragment list) {
        return (FollowingAdapter.ViewHolder) list.recyclerView.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void removingAFollowerFromOnesOwnListDropsTheirRowAndTheFollow() throws Exception {
        SimpleUserFragment list = openFollowers("1001", true, 1);
        assertEquals("City Cooking", row(list).name.getText().toString());
        assertEquals(list.getString(R.string.remove_follower), row(list).action.getText().toString());

        row(list).action.performClick();
        waitFor(() -> list.adapter.users.isEmpty());
        assertTrue(list.adapter.users.isEmpty());
        assertEquals("0", list.followerFollowingCount.getText().toString());
        FollowParams params = new FollowParams();
        params.userId = "1001";
        params.count = 20;
        assertTrue(FollowCacheKeys.getFollowerListCache(params).followers.isEmpty());
    }

    @Test
    public void aRemovalTheServerNeverAnswersTellsSoAndKeepsTheFollower() throws Exception {
        SimpleUserFragment list = openFollowers("1001", true, 1);
        clickWithTheServerGone(list);
        assertEquals(list.getString(R.string.remove_follower_failure), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.adapter.users.size());
        assertEquals("1", list.followerFollowingCount.getText().toString());
    }

    @Test
    public void aRowOfAnotherUsersListFollowsAndUnfollowsItsUser() throws Exception {
        UserManager.inst().setLogin(true);
        SimpleUserFragment list = openFollowers("1001", false, 1);
        String unfollow = list.getString(R.string.unfollow);
        String follow = list.getString(R.string.follow);
        assertEquals(follow, row(list).action.getText().toString());

        row(list).action.performClick();
        waitFor(() -> unfollow.equals(row(list).action.getText().toString()));
        assertEquals(unfollow, row(list).action.getText().toString());
        FollowParams params = new FollowParams();
        params.userId = "1001";
        params.count = 20;
        assertEquals("1002", FollowPageUtils.getFollowingPageCache(params).followings.get(0).getUid());

        row(list).action.performClick();
        waitFor(() -> follow.equals(row(list).action.getText().toString()));
        assertEquals(follow, row(list).action.getText().toString());
        assertTrue(FollowPageUtils.getFollowingPageCache(params).followings.isEmpty());
    }

    @Test
    public void aUsersFollowingListShowsWhomTheyFollow() throws Exception {
        SimpleUserFragment list = openList("1002", false, SimpleUserFragment.PageType.following, 1);
        assertTrue(list instanceof FollowingFragment);
        assertEquals("Road Trips", row(list).name.getText().toString());
        assertEquals("1", list.followerFollowingCount.getText().toString());
    }

    @Test
    public void aFollowTheServerNeverAnswersTellsSoAndLeavesTheRow() throws Exception {
        UserManager.inst().setLogin(true);
        SimpleUserFragment list = openFollowers("1001", false, 1);
        clickWithTheServerGone(list);
        assertEquals(list.getString(R.string.follow_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(list.getString(R.string.follow), row(list).action.getText().toString());
        assertEquals(0, list.adapter.users.get(0).getFollowStatus());
    }

    @Test
    public void followingAUserListsThemUntilUnfollowed() {
        FollowParams params = new FollowParams();
        params.userId = "1001";
        params.count = 20;
        assertEquals("1002", FollowCacheKeys.getFollowerListCache(params).followers.get(0).getUid());
        assertTrue(FollowPageUtils.getFollowingPageCache(params).followings.isEmpty());

        assertEquals(1, FollowApi.followUser("1002", 1).getFollowStatus());
        assertEquals("1002", FollowPageUtils.getFollowingPageCache(params).followings.get(0).getUid());

        assertEquals(0, FollowApi.followUser("1002", 0).getFollowStatus());
        assertTrue(FollowPageUtils.getFollowingPageCache(params).followings.isEmpty());
    }

    @Test
    public void aProfilesCountsTellItsLikesAndOpenItsFollowerList() throws Exception {
        UserManager.inst().setLogin(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarPlayUserProfileActivity.class).putExtra("uid", "1002");
        CarPlayUserProfileActivity profile = Robolectric.buildActivity(CarPlayUserProfileActivity.class, intent).setup().get();
        TextView nickname = profile.findViewById(R.id.car_play_nickname);
        waitFor(() -> "City Cooking".equals(nickname.getText().toString()));

        profile.findViewById(R.id.car_play_praise_layout).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof FollowAlertDialog && hint.isShowing());
        assertEquals(profile.getString(R.string.follow_alert_message, "City Cooking", "0"), ((FollowAlertDialog) hint).messageView.getText().toString());
        hint.findViewById(R.id.diag_sure).performClick();
        assertTrue(!hint.isShowing());

        profile.findViewById(R.id.car_play_follower_layout).performClick();
        Intent opened = shadowOf(profile).getNextStartedActivity();
        assertEquals(FollowingFollowerActivity.class.getName(), opened.getComponent().getClassName());
        UserArgs args = (UserArgs) opened.getSerializableExtra(FollowingFollowerActivity.KEY_USER_ARGS);
        assertEquals("1002", args.getUid());
        assertEquals(SimpleUserFragment.PageType.follower, args.getPageType());
    }

    @Test
    public void aProfilesFollowButtonFollowsAndUnfollowsItsUser() throws Exception {
        UserManager.inst().setLogin(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarPlayUserProfileActivity.class).putExtra("uid", "1002");
        CarPlayUserProfileActivity profile = Robolectric.buildActivity(CarPlayUserProfileActivity.class, intent).setup().get();
        TextView nickname = profile.findViewById(R.id.car_play_nickname);
        waitFor(() -> "City Cooking".equals(nickname.getText().toString()));
        TextView button = profile.findViewById(R.id.car_play_txt_follow);
        String unfollow = profile.getString(R.string.user_action_unfollow);
        FollowParams params = new FollowParams();
        params.userId = "1001";
        params.count = 20;

        profile.findViewById(R.id.car_play_follow_button).performClick();
        waitFor(() -> unfollow.equals(button.getText().toString()));
        assertEquals(unfollow, button.getText().toString());
        assertEquals("1002", FollowPageUtils.getFollowingPageCache(params).followings.get(0).getUid());

        profile.findViewById(R.id.car_play_follow_button).performClick();
        waitFor(() -> !unfollow.equals(button.getText().toString()));
        assertTrue(FollowPageUtils.getFollowingPageCache(params).followings.isEmpty());
    }

    @Test
    public void aListThatCouldNotLoadShowsTheErrorAndItsRetryLoadsIt() throws Exception {
        System.setProperty("app.server", "http://127.0.0.1:1");
        SimpleUserFragment list = startList("1001", true, SimpleUserFragment.PageType.follower, 1);
        waitFor(() -> list.statusView.status == 2);
        assertEquals(2, list.statusView.status);
        assertTrue(list.adapter.users.isEmpty());

        System.setProperty("app.server", standIn.server.url());
        list.statusView.getBuilder().errorView.performClick();
        waitFor(() -> list.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals("City Cooking", row(list).name.getText().toString());
        assertEquals(-1, list.statusView.status);
    }

    @Test
    public void aFollowerListScrolledToItsEndAppendsTheNextPage() throws Exception {
        SimpleUserFragment list = openFollowers("1003", false, 21);
        assertEquals(20, list.adapter.users.size());
        assertEquals("Fan 21", row(list).name.getText().toString());
        assertTrue(list.hasMore);

        list.recyclerView.scrollToPosition(19);
        waitFor(() -> list.adapter.users.size() == 21);
        assertEquals(21, list.adapter.users.size());
        assertEquals("Fan 1", list.adapter.users.get(20).getNickname());
        assertTrue(!list.hasMore);
    }
}
