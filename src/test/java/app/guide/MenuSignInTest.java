package app.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.account.CarPlayQRCodeLoginActivity;
import com.ss.android.ugc.aweme.carplay.account.ui.QRCodeViewComponent;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.carplay.profile.CarPlayMyProfileFragment;
import sdk.account.qrcode.QrCodeStatus;
import standin.StandInServerRule;
import testing.MainScreen;

/** Signed out, Me on the menu opens the QR sign-in page with the Me title; once its code is confirmed the Me tab opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class MenuSignInTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @After
    public void signOut() {
        UserManager.inst().clearUser();
    }

    private static CarPlayMyProfileFragment mine(CarPlayMainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CarPlayMyProfileFragment && fragment.isResumed()) return (CarPlayMyProfileFragment) fragment;
        }
        return null;
    }

    @Test
    public void meSignedOutOpensTheSignInPageAndAConfirmedCodeOpensTheMeTab() throws Exception {
        CarPlayMainActivity activity = MainScreen.open();
        activity.findViewById(R.id.txt_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarPlayQRCodeLoginActivity.class.getName(), shown.getComponent().getClassName());
        CarPlayQRCodeLoginActivity page = Robolectric.buildActivity(CarPlayQRCodeLoginActivity.class, shown).setup().get();
        assertEquals(activity.getString(R.string.profile_login_title), ((TextView) page.findViewById(R.id.login_title)).getText().toString());
        QRCodeViewComponent code = page.findViewById(R.id.qr_code_view_container);
        MainScreen.await(() -> "qr-1".equals(code.getToken()));
        assertFalse(UserManager.inst().isLogin());
        assertNull(mine(activity));

        // The sign-in service is a stand-in whose codes are never scanned: the test confirms the code as the phone would.
        QrCodeStatus confirmed = new QrCodeStatus();
        confirmed.setStatus("confirmed");
        confirmed.setUserId(1001);
        code.onStatusSuccess(confirmed);

        MainScreen.await(() -> mine(activity) != null);
        assertNotNull(mine(activity));
        assertTrue(UserManager.inst().isLogin());
        assertTrue(page.isFinishing());
        TextView nickname = mine(activity).requireView().findViewById(R.id.car_play_nickname);
        MainScreen.await(() -> "Road Trips".equals(nickname.getText().toString()));
        assertEquals("Road Trips", nickname.getText().toString());
    }
}
