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

import app.startup.tasks.AppStart;
import standin.StandInServer;

/** The collect list: a video collected through the collect API shows in the list of collected videos. */
@RunWith(RobolectricTestRunner.class)
public class CollectListFragmentTest {
    @Test
    public void aCollectedVideoShowsInTheList() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            AppStart.run();
            CollectRetrofitApis.INSTANCE.postCollectAction("5003", 1, 0).get();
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
            assertEquals(List.of("5003"), shown);
        } finally {
            server.stop();
        }
    }
}
