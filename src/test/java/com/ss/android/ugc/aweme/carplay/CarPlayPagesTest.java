package com.ss.android.ugc.aweme.carplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bytedance.ies.dmt.ui.widget.DmtStatusView;
import com.google.android.material.tabs.TabLayout;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.account.CarPlayQRCodeLoginActivity;
import com.ss.android.ugc.aweme.carplay.account.ui.QRCodeViewComponent;
import com.ss.android.ugc.aweme.carplay.challenge.CarPlayChallengeDetailActivity;
import com.ss.android.ugc.aweme.carplay.music.CarPlayMusicDetailActivity;
import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

import app.carplay.config.LayoutProvider;
import app.carplay.profile.CarPlayProfileFragment2;
import app.carplay.profile.CarPlayTeenMyProfileFragment;
import app.teen.mode.TeenModePrefs;
import fans.ui.ProfileListFragment;
import app.flavor.ServiceLocator;
import app.startup.tasks.AppInitTask;
import app.startup.tasks.FrescoInitTask;
import standin.StandInServerRule;
import testing.MainScreen;

/** The car pages that open on one item: each asks the server for its item and shows it. */
@RunWith(RobolectricTestRunner.class)
public class CarPlayPagesTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @After
    public void stopServer() {
        UserManager.inst().clearUser();
    }

    private static <A extends Activity> A open(Class<A> page, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private static <T> T await(Supplier<T> shown, T expected) throws InterruptedException {
        for (int i = 0; i < 300 && !expected.equals(shown.get()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shown.get();
    }

    private static String text(Activity page, int id) {
        TextView view = page.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void theMusicPageShowsTheMusic() throws Exception {
        CarPlayMusicDetailActivity page = open(CarPlayMusicDetailActivity.class, "id", "3001");
        assertEquals("Open Road", await(() -> text(page, R.id.tv_music_title), "Open Road"));
        assertEquals("Road Trips", text(page, R.id.tv_music_author));
    }

    @Test
    public void theChallengePageShowsTheChallenge() throws Exception {
        CarPlayChallengeDetailActivity page = open(CarPlayChallengeDetailActivity.class, "id", "2001", "challenge_name", "roadtrip");
        assertEquals("Drives worth taking", await(() -> text(page, R.id.tv_challenge_description), "Drives worth taking"));
        assertEquals(page.getString(R.string.challenge_title, "roadtrip"), text(page, R.id.tv_challenge_name));
    }

    @Test
    public void theChallengePageShowsTheChallengeAgainAfterItIsRecreated() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarPlayChallengeDetailActivity.class)
                .putExtra("id", "2001").putExtra("challenge_name", "roadtrip");
        CarPlayChallengeDetailActivity page = Robolectric.buildActivity(CarPlayChallengeDetailActivity.class, intent)
                .setup().recreate().get();
        assertEquals("Drives worth taking", await(() -> text(page, R.id.tv_challenge_description), "Drives worth taking"));
    }

    @Test
    public void theProfilePageShowsTheUser() throws Exception {
        CarPlayUserProfileActivity page = open(CarPlayUserProfileActivity.class, "uid", "1002");
        assertEquals("City Cooking", await(() -> text(page, R.id.car_play_nickname), "City Cooking"));
        assertEquals("Quick meals", text(page, R.id.car_play_brief_info));
    }

    @Test
    public void aProfileTabsListLoadsWhenTheTabIsFirstShownAndNotOnASecondShow() throws Exception {
        CarPlayUserProfileActivity page = open(CarPlayUserProfileActivity.class, "uid", "1002");
        assertEquals("City Cooking", await(() -> text(page, R.id.car_play_nickname), "City Cooking"));
        CarPlayProfileFragment2 profile = (CarPlayProfileFragment2) page.getSupportFragmentManager().findFragmentByTag("USER_PROFILE");
        DmtStatusView likes = ((ProfileListFragment) profile.getTabFragments().get(1)).mStatusView;
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        await(() -> likes.status != 0, true);

        tabs.getTabAt(1).select();
        assertEquals("the first show loads the list", 0, likes.status);
        assertEquals(true, await(() -> likes.status != 0, true));
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        assertNotEquals("a second show keeps the list", 0, likes.status);
    }

    @Test
    public void theSignedInUsersOwnProfileShowsThem() throws Exception {
        MainScreen.signIn("1001");
        CarPlayUserProfileActivity page = open(CarPlayUserProfileActivity.class, "uid", "1001");
        assertEquals("Road Trips", await(() -> text(page, R.id.car_play_nickname), "Road Trips"));
    }

    @Test
    public void theOwnProfileLocksTheLikesTabWhenTheUserHidesTheirLikes() throws Exception {
        standIn.server.favoritePermission = 1;
        MainScreen.signIn("1001");
        CarPlayUserProfileActivity page = open(CarPlayUserProfileActivity.class, "uid", "1001");
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        String locked = page.getString(R.string.hidden_like_count);
        assertEquals(locked, await(() -> String.valueOf(tabs.getTabAt(1).getText()), locked));
    }

    @Test
    public void inTeenModeTheOwnProfileIsTheTeenPage() throws Exception {
        User me = MainScreen.signIn("1001");
        me.setSecUid("sec-1001");
        me.setTeenUser(true);
        TeenModePrefs.INSTANCE.setUserTeenModeOn(true);
        try {
            CarPlayUserProfileActivity page = open(CarPlayUserProfileActivity.class, "uid", "1001");
            assertTrue(page.getSupportFragmentManager().findFragmentByTag("USER_PROFILE") instanceof CarPlayTeenMyProfileFragment);
            assertNotNull(page.findViewById(R.id.teen_mine_age_tag));
            assertEquals("Road Trips", await(() -> text(page, R.id.car_play_nickname), "Road Trips"));
        } finally {
            TeenModePrefs.INSTANCE.setUserTeenModeOn(false);
        }
    }

    @Test
    public void theServersErrorAnswerShowsTheMusicPagesErrorAndTheChallengePagesEmptyView() throws Exception {
        CarPlayMusicDetailActivity music = open(CarPlayMusicDetailActivity.class, "id", "3999");
        DmtStatusView musicStatus = music.findViewById(R.id.status_view);
        assertEquals(2, (int) await(() -> musicStatus.status, 2));
        assertEquals("", text(music, R.id.tv_music_title));
        CarPlayChallengeDetailActivity challenge = open(CarPlayChallengeDetailActivity.class, "id", "2999");
        DmtStatusView challengeStatus = challenge.findViewById(R.id.status_view);
        // the challenge's answer arrives without its info, which the page shows as empty
        assertEquals(1, (int) await(() -> challengeStatus.status, 1));
    }

    @Test
    public void theSignInPageShowsACode() throws Exception {
        CarPlayQRCodeLoginActivity page = open(CarPlayQRCodeLoginActivity.class);
        QRCodeViewComponent code = page.findViewById(R.id.qr_code_view_container);
        assertEquals("qr-1", await(code::getToken, "qr-1"));
    }
}
