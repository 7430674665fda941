package app.carplay.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowToast;

import app.ad.report.model.ReportOption;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServerRule;
import testing.MainScreen;

/**
 * Reporting a video from the main screen: the dialog lists the reasons, the typed text is counted and
 * held to its length, and the chosen reason and the text reach the report server.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportFlowTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @After
    public void stopServer() {
        UserManager.inst().clearUser();
    }

    /** Opens the main screen signed in, and the report of video aid as the feed item's report button does, and goes on to its form with the second reason. */
    static ReportDialogFragment openForm(String aid) throws Exception {
        MainScreen.signIn("1001");
        User author = new User();
        author.setUid("1002");
        Aweme aweme = new Aweme();
        aweme.aid = aid;
        aweme.author = author;
        CarPlayMainActivity activity = MainScreen.open();
        ReportFlow.bindActivity(activity);
        EventBus.getDefault().post(new CarPlayReportEvent(aweme, 0, "homepage_hot", "video"));

        MainScreen.await(() -> activity.getSupportFragmentManager().findFragmentByTag("Report") instanceof ReportDialogFragment
                && ((ReportDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Report")).getAdapter() != null);
        ReportDialogFragment dialog = (ReportDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Report");
        MainScreen.await(() -> dialog.getOptionsList().getChildCount() > 1);
        ((RadioButton) dialog.getOptionsList().getChildAt(1)).setChecked(true);
        dialog.getConfirmButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void aChosenReasonAndTheTypedTextReachTheServer() throws Exception {
        ReportDialogFragment dialog = openForm("5001");
        FragmentActivity activity = dialog.requireActivity();
        ReportOption reason = ReportOptions.reportOptions.getItems().get(1);
        assertEquals(activity.getString(R.string.submit), dialog.getConfirmButton().getText().toString());
        dialog.getContentText().setText("a".repeat(200));
        dialog.getContentText().append("b");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, dialog.getContentText().length());
        assertEquals(activity.getString(R.string.report_max_length, 200), ShadowToast.getTextOfLatestToast());
        dialog.getContentText().setText("too loud");
        assertEquals("8", ((TextView) dialog.getView().findViewById(R.id.report_text_length_hint)).getText().toString());
        dialog.getConfirmButton().performClick();

        MainScreen.await(() -> !standIn.server.reports.isEmpty() && activity.getSupportFragmentManager().findFragmentByTag("Report") == null);
        assertEquals("5001:" + reason.getId() + ":too loud", standIn.server.reports.get(0));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Report"));
    }
}
