package app.search.intermediate.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.search.suggest.MusicSearchLoader;
import app.search.suggest.SearchMusicGuideFragment;
import app.search.tab.event.SearchEvent;
import app.search.tracker.StayTimeTracker;
import search.model.MusicItem;
import search.model.SearchParam;
import search.model.SearchViewModel;
import standin.StandInServerRule;
import testing.MainScreen;

/** The search container: a tab per result kind, and a tab switch asked by name shows the music results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabFragment2Test {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void aSwitchToTheMusicTabListsTheMusicThatMatchesTheKeyword() throws Exception {
        SearchTabFragment2 page = SearchTabFragment2.newInstance(new SearchParam().setKeyword("road"));
        FragmentActivity activity = MainScreen.show(page);
        new ViewModelProvider(activity).get(SearchViewModel.class).getIntermediateState().setValue(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SearchTabs.tabCount(), page.tabLayout.getTabCount());

        new ViewModelProvider(activity).get(EventViewModel.class).getTabSwitch().setValue(new TabSwitchEvent("music"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SearchTabs.MUSIC_INDEX, page.viewPager.getCurrentItem());
        assertTrue(page.pagerAdapter.fragmentMap.get(SearchTabs.MUSIC_INDEX) instanceof SearchMusicGuideFragment);
        SearchMusicGuideFragment music = (SearchMusicGuideFragment) page.pagerAdapter.fragmentMap.get(SearchTabs.MUSIC_INDEX);
        List<MusicItem> found = ((MusicSearchLoader) music.getMPresenter().request).items;
        MainScreen.await(() -> !found.isEmpty());
        assertEquals("Open Road", found.get(0).getMusic().musicName);
    }

    @Test
    public void aSearchEventMarksTheSearchAsRunning() throws Exception {
        SearchTabFragment2 page = SearchTabFragment2.newInstance(new SearchParam().setKeyword("road"));
        MainScreen.show(page);
        page.onEvent(new SearchEvent("road"));
        assertTrue(StayTimeTracker.searching);
    }
}
