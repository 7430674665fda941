package app.carplay.dialog.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.speed.monitor.SpeedSettingsMonitor;

/** The car speed alert: the speed check's exit event shows it over the screen, a cancel takes it away, and its button leaves through the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CarSpeedAlertDialogTest {
    @Test
    public void theSpeedEventShowsTheAlertAndItsButtonLeavesTheApp() {
        AmeSSActivity screen = Robolectric.buildActivity(AmeSSActivity.class).setup().get();
        SpeedSettingsMonitor.postAppExitEvent(false);
        shadowOf(Looper.getMainLooper()).idle();
        CarSpeedAlertDialog alert = (CarSpeedAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());

        SpeedSettingsMonitor.postAppExitEvent(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());

        SpeedSettingsMonitor.postAppExitEvent(false);
        shadowOf(Looper.getMainLooper()).idle();
        alert.findViewById(R.id.tv_confirm).performClick();
        assertFalse(alert.isShowing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CarPlayMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("extra_exit_app", false));
    }
}
