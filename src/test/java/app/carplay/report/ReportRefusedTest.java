package app.carplay.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServerRule;
import testing.MainScreen;

/** A report the server refuses (a video it doesn't know): the dialog closes and a toast tells the server's code and message. */
@RunWith(RobolectricTestRunner.class)
public class ReportRefusedTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @After
    public void signOut() {
        UserManager.inst().clearUser();
    }

    @Test
    public void aReportTheServerRefusesClosesTheDialogAndTellsItsCodeAndMessage() throws Exception {
        ReportDialogFragment dialog = ReportFlowTest.openForm("5999");
        FragmentActivity activity = dialog.requireActivity();
        dialog.getContentText().setText("gone");
        dialog.getConfirmButton().performClick();

        String refused = activity.getString(R.string.report_fail, 2, "aweme not found");
        MainScreen.await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Report"));
        assertTrue(standIn.server.reports.isEmpty());
    }
}
