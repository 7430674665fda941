package app.carplay.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.flavor.ServiceLocator;
import standin.StandInServerRule;
import testing.MainScreen;

/** The pages of the main screen inflate their layouts ahead once the screen is bound, and the feed's videos take them. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenPreloadTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void theFeedsVideosTakeTheItemLayoutsInflatedAhead() throws Exception {
        CarPlayMainActivity activity = MainScreen.open();
        MainScreen.await(() -> activity.findViewById(R.id.aweme_desc) != null);

        CarPlayFeedItem items = ServiceLocator.getService(CarPlayFeedItem.class);
        assertEquals(4, items.viewCache.size());
        assertTrue(items.viewCache.stream().anyMatch(slot -> slot.get(R.layout.common_feed_item) == null));
    }
}
