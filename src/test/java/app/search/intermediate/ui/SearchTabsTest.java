package app.search.intermediate.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTabsTest {

    @Test
    public void theSearchPageShowsVideoUserAndMusicTabsInThatOrder() {
        assertEquals(3, SearchTabs.tabCount());
        assertEquals(0, SearchTabs.indexOfTab("video"));
        assertEquals(SearchTabs.USER_INDEX, SearchTabs.indexOfTab("user"));
        assertEquals(2, SearchTabs.MUSIC_INDEX);
    }

    @Test
    public void tabsThatThePageLeavesOutHaveNoIndex() {
        assertEquals(-1, SearchTabs.indexOfTab("goods"));
        assertEquals(-1, SearchTabs.GENERAL_INDEX);
        assertEquals(-1, SearchTabs.indexOfTab(null));
    }
}
