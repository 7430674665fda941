package app.search.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.player.prestart.LogPbCache;
import search.model.UserSearchResult;
import standin.StandInServerRule;

/** Suggestions as the user types: only the answer to the newest keyword reaches the page. */
@RunWith(RobolectricTestRunner.class)
public class SearchSugTaskTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void onlyTheNewestKeywordsAnswerIsShown() throws Exception {
        List<String> shown = new ArrayList<>();
        SearchSugTask presenter = new SearchSugTask();
        presenter.model = new SearchListView() {
            @Override
            public void showEmpty() {
                shown.add("empty");
            }

            @Override
            public void showUserList(UserSearchResult result) {
                shown.add(result.logId);
            }
        };
        assertFalse(presenter.startRequest(""));
        presenter.startRequest("ro");
        presenter.startRequest("road");
        Thread.sleep(500);
        for (int i = 0; i < 300 && shown.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown.size());
        assertFalse(LogPbCache.getInstance().getLogPb(shown.get(0)).isEmpty());
    }
}
