package app.collect2;

import static org.junit.Assert.assertEquals;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.teen.mode.TeenModePrefs;
import standin.StandInServerRule;
import testing.MainScreen;

/** The collect list: a video collected through the collect API (the teen one in teen mode) shows in the list of collected videos. */
@RunWith(RobolectricTestRunner.class)
public class CollectListFragmentTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    private static List<String> collect(String awemeId) throws Exception {
        CollectRetrofitApis.INSTANCE.postCollectAction(awemeId, 1, 0).get();
        CollectListFragment list = CollectListFragment.CollectListFragmentFactory.newInstance(0, "1001", true);
        MainScreen.show(list);
        MainScreen.await(() -> !list.statusController.getData().isEmpty());
        List<String> shown = new ArrayList<>();
        for (Aweme aweme : list.statusController.getData()) {
            shown.add(aweme.getAid());
        }
        return shown;
    }

    @Test
    public void aCollectedVideoShowsInTheList() throws Exception {
        assertEquals(List.of("5003"), collect("5003"));
    }

    @Test
    public void inTeenModeTheTeenCollectApiKeepsTheList() throws Exception {
        TeenModePrefs.INSTANCE.setUserTeenModeOn(true);
        try {
            assertEquals(List.of("5004"), collect("5004"));
        } finally {
            TeenModePrefs.INSTANCE.setUserTeenModeOn(false);
        }
    }
}
