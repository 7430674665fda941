package app.search.intermediate.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.player.prestart.LogPbCache;
import app.search.suggest.VideoResultFragment;
import app.search.suggest.VideoSearchLoader;
import monitoring.core.MonitorConfig;
import search.model.SearchHistoryManager;
import search.model.SearchParam;
import search.model.SearchViewModel;
import standin.StandInServerRule;
import testing.MainScreen;

/**
 * The menu's search page: suggestions for the typed keyword, its history shown, searched again into the result
 * tabs, deleted and cleared, and a keyword from outside the app opened on its results.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();
    private FragmentActivity activity;
    private SearchViewModel viewModel;
    private Fragment page;

    @Before
    public void openPage() throws Exception {
        SearchHistoryManager.inst().clearAll();
        page = SearchHolder.INSTANCE.createIntermediateFragment("");
        activity = MainScreen.show(page);
        viewModel = new ViewModelProvider(activity).get(SearchViewModel.class);
    }

    @After
    public void clearCallback() {
        MonitorConfig.setMonitorCallback(null);
    }

    /** The result tabs that the search page shows over its history. */
    private static SearchTabFragment2 results(Fragment page) {
        return (SearchTabFragment2) page.getChildFragmentManager().findFragmentById(R.id.search_result_container);
    }

    private List<String> historyRows() {
        List<String> rows = new ArrayList<>();
        ViewGroup lines = activity.findViewById(R.id.ll_history_lines);
        for (int i = 0; lines != null && i < lines.getChildCount(); i++) {
            rows.add(((TextView) lines.getChildAt(i).findViewById(R.id.tv_history_keyword)).getText().toString());
        }
        return rows;
    }

    @Test
    public void aTypedKeywordIsSentForSuggestionsAndTheirAnswerReachesThePage() throws Exception {
        viewModel.getKeyword().setValue("road");
        MainScreen.awaitWithClock(() -> !LogPbCache.getInstance().getLogPb("sug-1").isEmpty());
        assertFalse(LogPbCache.getInstance().getLogPb("sug-1").isEmpty());
    }

    @Test
    public void historyIsShownSearchedAgainFromARowDeletedByRowAndClearedAll() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(1), viewModel.getIntermediateState().getValue());
        viewModel.openSearch(new SearchParam().setKeyword("cats"));
        viewModel.openSearch(new SearchParam().setKeyword("dogs"));
        viewModel.getIntermediateState().setValue(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_intermediate_view).getVisibility());
        assertEquals(List.of("dogs", "cats"), historyRows());

        ViewGroup lines = activity.findViewById(R.id.ll_history_lines);
        View cats = lines.getChildAt(1);
        cats.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        cats.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cats", viewModel.getKeyword().getValue());
        assertEquals(Integer.valueOf(2), viewModel.getIntermediateState().getValue());
        assertEquals("cats", results(page).searchParam.keyword);
        assertEquals(View.GONE, activity.findViewById(R.id.search_intermediate_view).getVisibility());
        assertEquals(List.of("cats", "dogs"), historyRows());

        viewModel.getIntermediateState().setValue(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) activity.findViewById(R.id.ll_history_lines)).getChildAt(1).findViewById(R.id.iv_history_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cats"), historyRows());
        activity.findViewById(R.id.tv_clear_all_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(historyRows().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_clear_all_history).getVisibility());
    }

    @Test
    public void aKeywordFromOutsideTheAppOpensThePageOnItsVideoResults() throws Exception {
        Fragment voicePage = SearchHolder.INSTANCE.createIntermediateFragment("road");
        MainScreen.show(voicePage);
        MainScreen.awaitWithClock(() -> results(voicePage) != null && results(voicePage).pagerAdapter.fragmentMap.get(SearchTabs.VIDEO_INDEX) != null);
        SearchTabFragment2 tabs = results(voicePage);
        assertEquals("road", tabs.searchParam.keyword);
        VideoResultFragment videos = (VideoResultFragment) tabs.pagerAdapter.fragmentMap.get(SearchTabs.VIDEO_INDEX);
        List<?> found = ((VideoSearchLoader) videos.getMPresenter().request).items;
        MainScreen.awaitWithClock(() -> !found.isEmpty());
        assertEquals("Coast road at sunset #roadtrip with @City Cooking", ((Aweme) found.get(0)).getDesc());
    }

    @Test
    public void aSearchWithResultsReportsTheSearchEvent() throws Exception {
        Map<String, JSONObject> events = new ConcurrentHashMap<>();
        MonitorConfig.setMonitorCallback(new MonitorConfig.MonitorCallback() {
            @Override
            public void onEvent(long time, String event, JSONObject params) {
                events.put(params.optString("tag"), params);
            }

            @Override
            public void onTerminate(long time, String sessionId, JSONObject params) {
            }

            @Override
            public void onLaunch(long time) {
            }
        });
        MainScreen.show(SearchHolder.INSTANCE.createIntermediateFragment("road"));
        MainScreen.awaitWithClock(() -> events.containsKey("search"));
        JSONObject search = events.get("search").getJSONObject("params");
        assertEquals("road", search.getString("search_keyword"));
        assertEquals("1", search.getString("is_success"));
    }
}
