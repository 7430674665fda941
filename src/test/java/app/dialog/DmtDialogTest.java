package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.ss.android.ugc.aweme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app's dialog: its buttons call back with 0 (left) or 1 (right); a button that keeps it open leaves it showing, the other closes it. */
@RunWith(RobolectricTestRunner.class)
public class DmtDialogTest {
    @Test
    public void theButtonsCallBackAndCloseUnlessKeptOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();
        DmtDialog.AlertDialogBuilder builder = new DmtDialog.AlertDialogBuilder(activity)
                .setMessage(R.string.retry_when_internet_available)
                .setPositiveButton(R.string.confirm, (d, which) -> clicks.add(which))
                .setNegativeButton(R.string.cancel, (d, which) -> clicks.add(which), true);
        DmtDialog dmtDialog = builder.create();
        Dialog dialog = dmtDialog.build();
        dialog.show();
        assertEquals(activity.getString(R.string.retry_when_internet_available), dmtDialog.messageView.getText().toString());

        dmtDialog.leftButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(dialog.isShowing());

        dmtDialog.rightButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(dialog.isShowing());
        assertEquals(List.of(0, 1), clicks);
    }
}
