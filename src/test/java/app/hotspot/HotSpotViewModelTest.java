package app.hotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.monitor.core.AppSettings;
import standin.StandInServerRule;

/** The hot spot list: only hot words (type 1) and trending words (type 14), in rank order. */
@RunWith(RobolectricTestRunner.class)
public class HotSpotViewModelTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Before
    public void startServer() throws Exception {
        AppSettings.getInstance().ensureLoaded();
    }

    @Test
    public void theListKeepsHotAndTrendingWordsInRankOrder() throws Exception {
        HotSpotViewModel viewModel = new HotSpotViewModel();
        viewModel.refreshHotSpotList();
        for (int i = 0; i < 250 && !(viewModel.getState().getValue() instanceof HotSpotResult.Success); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(String.valueOf(viewModel.getState().getValue()), viewModel.getState().getValue() instanceof HotSpotResult.Success);
        List<HotSpotWord> words = ((HotSpotResult.Success) viewModel.getState().getValue()).getHotSpots();
        assertEquals(2, words.size());
        assertEquals("coast road", words.get(0).getWord());
        assertEquals("noodles", words.get(1).getWord());
    }
}
