package app.hotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.search.intermediate.ui.SearchHistoryVariantFragment;
import standin.StandInServerRule;
import testing.MainScreen;
import testing.Views;

/** The search page's hot spots: a list that failed to load shows the error view, and its retry lists the words. */
@RunWith(RobolectricTestRunner.class)
public class HotSpotListRetryTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void aListThatFailedToLoadShowsTheErrorViewAndItsRetryListsTheWords() throws Exception {
        System.setProperty("app.server", "http://127.0.0.1:1");
        SearchHistoryVariantFragment history = HotSpotOpenTest.openHotSpots();
        MainScreen.awaitWithClock(() -> history.getStatusView().getStatus() == CarStatusView.STATUS_ERROR);
        assertEquals(CarStatusView.STATUS_ERROR, history.getStatusView().getStatus());
        assertTrue(history.getHotSpotAdapter().getItems().isEmpty());

        System.setProperty("app.server", standIn.server.url());
        Views.findText(history.getStatusView(), history.getString(R.string.uikit_retry)).performClick();
        MainScreen.awaitWithClock(() -> !history.getHotSpotAdapter().getItems().isEmpty());
        assertEquals("coast road", history.getHotSpotAdapter().getItems().get(0).getWord());
        assertEquals(View.VISIBLE, history.getHotSpotList().getVisibility());
    }
}
