package app.profile.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import app.carplay.profile.CarPlayProfileFragment2;
import standin.StandInServerRule;
import testing.MainScreen;

/**
 * A profile's user: one that failed to load (no server) loads once the network comes back, and
 * another user's likes tab tells their like count only when their list is public.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileUserTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    /** Opens uid's profile while the hosts point at no server. */
    private static CarPlayUserProfileActivity openOffline(String uid) {
        System.setProperty("app.server", "http://127.0.0.1:1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarPlayUserProfileActivity.class).putExtra("uid", uid);
        return Robolectric.buildActivity(CarPlayUserProfileActivity.class, intent).setup().get();
    }

    /** Points the hosts at the stand-in again, and the network drops and comes back. */
    private void networkComesBack() {
        System.setProperty("app.server", standIn.server.url());
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityManager.NetworkCallback callback = shadowOf(manager).getNetworkCallbacks().iterator().next();
        Network wifi = ShadowNetwork.newInstance(1);
        callback.onLost(wifi);
        callback.onAvailable(wifi);
    }

    @Test
    public void anotherUsersProfileThatFailedToLoadLoadsWhenTheNetworkComesBack() throws Exception {
        CarPlayUserProfileActivity page = openOffline("1002");
        CarPlayProfileFragment2 profile = (CarPlayProfileFragment2) page.getSupportFragmentManager().findFragmentByTag("USER_PROFILE");
        MainScreen.await(() -> profile.getDataPresenter().loadFailed);
        assertTrue(profile.getDataPresenter().loadFailed);
        TextView nickname = page.findViewById(R.id.car_play_nickname);
        assertEquals("", nickname.getText().toString());

        networkComesBack();
        MainScreen.await(() -> "City Cooking".equals(nickname.getText().toString()));
        assertEquals("City Cooking", nickname.getText().toString());
        assertFalse(profile.getDataPresenter().loadFailed);
    }

    @Test
    public void theOwnProfileThatFailedToLoadLoadsWhenTheNetworkComesBack() throws Exception {
        MainScreen.signIn("1001");
        try {
            CarPlayUserProfileActivity page = openOffline("1001");
            TextView nickname = page.findViewById(R.id.car_play_nickname);
            // the refused requests end at once: a second is time enough for them to fail
            int[] steps = {0};
            MainScreen.await(() -> ++steps[0] > 50);
            assertFalse("Road Trips".equals(nickname.getText().toString()));

            networkComesBack();
            MainScreen.await(() -> "Road Trips".equals(nickname.getText().toString()));
            assertEquals("Road Trips", nickname.getText().toString());
        } finally {
            UserManager.inst().clearUser();
        }
    }

    @Test
    public void theLikesTabTellsTheCountOfAPublicListAndALockForAHiddenOne() throws Exception {
        CarPlayUserProfileActivity shown = Robolectric.buildActivity(CarPlayUserProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarPlayUserProfileActivity.class).putExtra("uid", "1001")).setup().get();
        TabLayout tabs = shown.findViewById(R.id.tab_layout);
        String likes = shown.getString(R.string.like_count, "1");
        MainScreen.await(() -> likes.equals(String.valueOf(tabs.getTabAt(1).getText())));
        assertEquals(likes, tabs.getTabAt(1).getText().toString());

        CarPlayUserProfileActivity hidden = Robolectric.buildActivity(CarPlayUserProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarPlayUserProfileActivity.class).putExtra("uid", "1002")).setup().get();
        TabLayout locked = hidden.findViewById(R.id.tab_layout);
        MainScreen.await(() -> locked.getTabAt(1).getText() instanceof Spanned);
        Spanned text = (Spanned) locked.getTabAt(1).getText();
        assertEquals(hidden.getString(R.string.hidden_like_count), text.toString());
        assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);
    }
}
