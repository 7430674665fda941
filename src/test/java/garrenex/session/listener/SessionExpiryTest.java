package garrenex.session.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.guide.SessionReceiver;

/**
 * An expired session reaches the current user: the session's broadcast, heard by the receiver the
 * start registers, asks a user still signed in to sign in again and signs them out; a user who
 * signed out (their own logout ends the session) is told nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {
    @Test
    public void anExpiredSessionAsksAUserStillSignedInToSignInAgain() throws Exception {
        // the start registers the session's receiver in its background batch
        for (int i = 0; i < 500 && shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.broadcastReceiver instanceof SessionReceiver); i++) {
            Thread.sleep(20);
        }
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        GarrenexSessionManager.init(RuntimeEnvironment.getApplication());
        GarrenexSessionManager session = GarrenexSessionManager.getInstance();
        UserInfoLoader.UserInfo info = new UserInfoLoader.UserInfo();
        info.userId = 1001;
        session.handler.obtainMessage(1001, info).sendToTarget();
        session.handler.obtainMessage(1017).sendToTarget();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown instanceof AlertDialog));

        session.handler.obtainMessage(1001, info).sendToTarget();
        UserManager.inst().setLogin(true);
        session.handler.obtainMessage(1002, 105, 0).sendToTarget();
        AlertDialog dialog = null;
        for (int i = 0; i < 300 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                dialog = shown instanceof AlertDialog ? (AlertDialog) shown : dialog;
            }
            Thread.sleep(10);
        }
        assertEquals(page.getString(R.string.login_invalid), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserManager.inst().isLogin());
    }
}
