package fans.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** A profile's tabs: posts lists the user's videos, likes the videos liked. */
@RunWith(RobolectricTestRunner.class)
public class ProfileListFragmentTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static List<String> shown(int type) throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.fragment_container);
        activity.setContentView(container);
        ProfileListFragment tab = ProfileListFragment.Companion.newInstance(0, type, "1002", false);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, tab).commitNow();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 300 && ids.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            for (Aweme aweme : tab.getStatusController().mItems) {
                ids.add(aweme.getAid());
            }
        }
        return ids;
    }

    @Test
    public void thePostsTabListsTheUsersVideosAndTheLikesTabTheLikedOnes() throws Exception {
        assertEquals(List.of("5003", "5004"), shown(0));
        NetworkUtils.executeGet(0, "https://api.example/aweme/v1/commit/item/digg/?aweme_id=5001&type=1");
        assertEquals(List.of("5001"), shown(1));
    }

    @Test
    public void aDeletedPostIsLeftOutOfThePostsTab() throws Exception {
        server.stop();
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(Paths.get(StandInServer.SEED))) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        seed.getAsJsonArray("awemes").get(3).getAsJsonObject().addProperty("is_delete", true);
        server = new StandInServer(new StringReader(seed.toString()));
        server.listen();
        System.setProperty("app.server", server.url());
        assertEquals(List.of("5003"), shown(0));
    }
}
