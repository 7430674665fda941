package app.ad.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ad.report.model.ReportOption;
import app.carplay.report.AdReportRepository;
import app.carplay.report.ReportOptions;
import app.carplay.report.ReportState;
import app.carplay.report.ReportViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServerRule;

/** Reporting an ad: its reasons come from the ad report host, and the chosen one is sent there. */
@RunWith(RobolectricTestRunner.class)
public class AdReportTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void anAdsReportListsTheServersReasonsAndAnUnknownReasonFails() throws Exception {
        ReportViewModel model = new ReportViewModel();
        List<ReportState> states = new ArrayList<>();
        model.getStateData().observeForever(state -> {
            if (state != null) {
                states.add(state);
            }
        });
        AdReportRepository repository = new AdReportRepository.Builder().setAwemeId("5001").setCreativeId("11")
                .setAdId("12").setGroupId("13").setLogExtra("{}").build();

        model.submitReport(ReportOptions.adReportOptions, repository, 0);
        await(() -> model.getItemList().getValue() != null);
        List<ReportOption> reasons = model.getItemList().getValue();
        assertEquals(2, reasons.size());
        assertEquals(201, reasons.get(0).getId());
        report(model, reasons.get(0));
        await(() -> states.size() > 1);
        assertEquals(ReportState.ReportSuccess.INSTANCE, states.get(1));

        model.submitReport(ReportOptions.adReportOptions, repository, 0);
        await(() -> model.getItemList().getValue() != null);
        report(model, new ReportOption("Something else", 999, true));
        await(() -> states.get(states.size() - 1) instanceof ReportState.ReportFailed);
        assertEquals("unknown reason", ((ReportState.ReportFailed) states.get(states.size() - 1)).getErrorMsg());
    }

    private static void report(ReportViewModel model, ReportOption reason) {
        model.getSelectedItem().setValue(reason);
        model.onNextClick();
        model.onNextClick();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 6000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
