package search.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.search.event.HistoryClearEvent;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(HistoryClearEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        SearchHistoryManager.inst().clearAll();
    }

    private static List<String> keywords() {
        List<String> result = new ArrayList<>();
        for (HistoryItem item : SearchHistoryManager.inst().getHistoryByType(0)) {
            result.add(item.keyword);
        }
        return result;
    }

    @Test
    public void eachSearchIsKeptNewestFirstAndARepeatMovesToTheFront() {
        SearchViewModel viewModel = new SearchViewModel();
        viewModel.openSearch(new SearchParam().setKeyword("cats"));
        viewModel.openSearch(new SearchParam().setKeyword("dogs"));
        viewModel.openSearch(new SearchParam().setKeyword("cats"));

        assertEquals(List.of("cats", "dogs"), keywords());
        assertEquals("cats", viewModel.getKeyword().getValue());
        assertEquals(Integer.valueOf(0), viewModel.getIntermediateState().getValue());
    }

    @Test
    public void deletingOneEntryOrClearingAllIsAnnounced() {
        SearchViewModel viewModel = new SearchViewModel();
        viewModel.openSearch(new SearchParam().setKeyword("cats"));
        viewModel.openSearch(new SearchParam().setKeyword("dogs"));
        EventBus.getDefault().register(this);
        try {
            SearchHistoryManager.inst().deleteHistory(new HistoryItem("dogs", 0));
            assertEquals(List.of("cats"), keywords());
            SearchHistoryManager.inst().clearAll();
            assertTrue(keywords().isEmpty());
            assertEquals(2, events.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
