package app.carplay.dialog;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The feed change page records the tab the user picked; the feeds report where a video was
 * entered from by that tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabStateTest {
    @Test
    public void eachFeedTabGivesItsEnterFromAndAnUnknownTabNone() {
        HomeTabState state = HomeTabState.INSTANCE;
        String[][] cases = {{"recommend", "homepage_hot"}, {"follow", "homepage_follow"},
                {"nearby", "homepage_nearby"}, {"teen", "homepage_teen"}, {"live", ""}};
        for (String[] c : cases) {
            state.setSelectedTabType(c[0]);
            assertEquals(c[0], c[1], state.getEnterFrom());
        }
    }
}
