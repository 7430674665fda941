package app.login.guide2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.ies.dmt.ui.widget.DmtStatusView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.account.CarPlayQRCodeLoginActivity;
import com.ss.android.ugc.aweme.carplay.account.ui.QRCodeViewComponent;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import app.guide.LoginHelper;

import garrenex.session.listener.GarrenexSessionManager;
import sdk.account.qrcode.QrCodeStatus;
import standin.StandInServerRule;

/** Sign-in by QR code: once the code is confirmed, the user manager and the session hold the user. */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    private static <T> T await(Supplier<T> shown, T expected) throws InterruptedException {
        for (int i = 0; i < 500 && !expected.equals(shown.get()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shown.get();
    }

    @Test
    public void aConfirmedCodeSignsInAndLoadsTheUsersInfoIntoTheSession() throws Exception {
        GarrenexSessionManager.init(RuntimeEnvironment.getApplication());
        GarrenexSessionManager session = GarrenexSessionManager.getInstance();
        CarPlayQRCodeLoginActivity page = Robolectric.buildActivity(CarPlayQRCodeLoginActivity.class).setup().get();
        QRCodeViewComponent code = page.findViewById(R.id.qr_code_view_container);
        assertEquals("qr-1", await(code::getToken, "qr-1"));
        assertFalse(UserManager.inst().isLogin());
        AtomicBoolean followed = new AtomicBoolean();
        LoginHelper.requireLogin(null, () -> followed.set(true), LoginHelper.AuthAction.FOLLOW);

        // The sign-in service is a stand-in whose codes are never scanned: the test confirms the
        // code as the phone would, and the program does the rest.
        QrCodeStatus confirmed = new QrCodeStatus();
        confirmed.setStatus("confirmed");
        confirmed.setUserId(1001);
        code.onStatusSuccess(confirmed);

        assertTrue(await(session::isLoggedIn, true));
        assertEquals(1001, session.userId);
        assertEquals("Road Trips", session.userName);
        assertTrue(UserManager.inst().isLogin());
        assertEquals("1001", UserManager.inst().getCurUser().getUid());
        assertTrue(page.isFinishing());
        assertTrue(followed.get());
    }

    @Test
    public void withNoNetworkThePageOffersARetryThatFetchesACodeOnceOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CarPlayQRCodeLoginActivity page = Robolectric.buildActivity(CarPlayQRCodeLoginActivity.class).setup().get();
        QRCodeViewComponent code = page.findViewById(R.id.qr_code_view_container);
        DmtStatusView status = page.findViewById(R.id.login_internal_status_view);
        assertEquals(View.VISIBLE, status.getBuilder().errorView.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.login_status_retry_text).getVisibility());
        assertEquals("", code.getToken());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        assertTrue(code.performClick());
        assertEquals("qr-1", await(code::getToken, "qr-1"));
        assertEquals(View.INVISIBLE, status.getBuilder().errorView.getVisibility());
    }

    private static QrCodeStatus status(String name, String token) {
        QrCodeStatus status = new QrCodeStatus();
        status.setStatus(name);
        status.setToken(token);
        return status;
    }

    @Test
    public void aScanIsShownAnExpiredCodeReplacedAndAnUnknownStatusFetchesAFreshCode() throws Exception {
        CarPlayQRCodeLoginActivity page = Robolectric.buildActivity(CarPlayQRCodeLoginActivity.class).setup().get();
        QRCodeViewComponent code = page.findViewById(R.id.qr_code_view_container);
        assertEquals("qr-1", await(code::getToken, "qr-1"));

        code.onStatusSuccess(status("scanned", ""));
        TextView message = page.findViewById(R.id.login_status_success_text);
        assertEquals(page.getString(R.string.login_status_scanned), message.getText().toString());
        assertEquals(View.VISIBLE, message.getVisibility());

        code.onStatusSuccess(status("expired", "qr-sent"));
        assertEquals("qr-sent", code.getToken());
        assertEquals(page.getString(R.string.login_qrcode_expired_or_refused), ShadowToast.getTextOfLatestToast());

        code.onStatusSuccess(status("unknown", ""));
        assertEquals("qr-2", await(code::getToken, "qr-2"));
    }
}
