package app.patch4;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import app.carplay.exec.CarPlayApplication;
import standin.StandInServerRule;

/**
 * Refusing the privacy dialog of the first screen: the refusal is kept, the app quits (the screen
 * finishes) and the work held behind the agreement does not run.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void refusingQuitsAndKeepsTheGateShut() {
        CarPlayMainActivity activity = Robolectric.buildActivity(CarPlayMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertFalse(PrivacyPolicy.INSTANCE.hasDisagreed());

        dialog.findViewById(R.id.refuse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertTrue(PrivacyPolicy.INSTANCE.hasDisagreed());
        assertFalse(PrivacyPolicy.agreed);
        AtomicBoolean ran = new AtomicBoolean();
        CarPlayApplication.runWhenPrivacyAgreed(() -> ran.set(true));
        PrivacyPolicy.deferred.execute(() -> ran.set(true));
        assertFalse(ran.get());
    }
}
