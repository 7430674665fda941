package app.collect2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.teen.mode.TeenModePrefs;
import standin.StandInServer;

/** The collect list: a video collected through the collect API (the teen one in teen mode) shows in the list of collected videos. */
@RunWith(RobolectricTestRunner.class)
public class CollectListFragmentTest {
    private static List<String> collect(String awemeId) throws Exception {
        StandInServer server = StandInServer.start();
        try {
            CollectRetrofitApis.INSTANCE.postCollectAction(awemeId, 1, 0).get();
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            CollectListFragment list = CollectListFragment.CollectListFragmentFactory.newInstance(0, "1001", true);
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < 250 && shown.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                for (Aweme aweme : list.statusController.getData()) {
                    shown.add(aweme.getAid());
                }
            }
            return shown;
        } finally {
            server.stop();
        }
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
