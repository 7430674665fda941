package app.carplay.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reporting a video: the dialog loads its reasons, goes on to the form only once a reason is
 * chosen, goes back to the reasons, and from there closes with its state cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportViewModelTest {
    @Test
    public void theReasonsLoadAndNextNeedsAChosenReason() throws Exception {
        ReportViewModel model = new ReportViewModel();
        model.submitReport(ReportOptions.reportOptions, new AwemeReportRepository("1", "2", "homepage_hot"), 0);
        for (int i = 0; i < 200 && model.getItemList().getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(14, model.getItemList().getValue().size());
        assertEquals("举报", model.getTitle().getValue());

        model.onNextClick();
        assertEquals(0, (int) model.getCurrentPage().getValue());
        model.getSelectedItem().setValue(model.getItemList().getValue().get(0));
        model.onNextClick();
        assertEquals(1, (int) model.getCurrentPage().getValue());
        model.onBackClick();
        assertEquals(0, (int) model.getCurrentPage().getValue());
        model.onBackClick();
        assertTrue(model.getActionEvents().getValue() instanceof ReportState2.HideReport);
        assertNull(model.getItemList().getValue());
        assertNull(model.getSelectedItem().getValue());
    }
}
