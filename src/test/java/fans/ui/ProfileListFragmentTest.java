package fans.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServerRule;
import testing.MainScreen;

/** A profile's tabs: posts lists the user's videos, likes the videos liked. */
@RunWith(RobolectricTestRunner.class)
public class ProfileListFragmentTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    /** Opens the tab of user 1002's posts (type 0) or likes (type 1). */
    private static ProfileListFragment open(int type) {
        ProfileListFragment tab = ProfileListFragment.Companion.newInstance(0, type, "1002", false);
        MainScreen.show(tab);
        return tab;
    }

    /** The videos the tab shows, once it has any. */
    private static List<String> shown(int type) throws InterruptedException {
        ProfileListFragment tab = open(type);
        MainScreen.await(() -> !tab.getStatusController().mItems.isEmpty());
        List<String> ids = new ArrayList<>();
        for (Aweme aweme : tab.getStatusController().mItems) {
            ids.add(aweme.getAid());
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
        JsonObject seed = StandInServerRule.seed();
        seed.getAsJsonArray("awemes").get(3).getAsJsonObject().addProperty("is_delete", true);
        standIn.serve(seed);
        assertEquals(List.of("5003"), shown(0));
    }

    @Test
    public void theNextPageOfPostsLeavesItsDeletedVideosOutAndCountsThem() throws Exception {
        // 25 posts: the first page takes 20, the next page 5, of which the last two are deleted
        JsonObject seed = StandInServerRule.seed();
        com.google.gson.JsonArray awemes = seed.getAsJsonArray("awemes");
        for (int i = 0; i < 23; i++) {
            JsonObject post = awemes.get(3).getAsJsonObject().deepCopy();
            post.addProperty("aweme_id", String.valueOf(5100 + i));
            post.addProperty("is_delete", i >= 21);
            awemes.add(post);
        }
        standIn.serve(seed);
        ProfileListFragment tab = open(0);
        MainScreen.await(() -> tab.getStatusController().mItems.size() >= 20);
        assertEquals(20, tab.getStatusController().mItems.size());

        ((androidx.recyclerview.widget.RecyclerView) tab.requireView().findViewById(R.id.profile_list_recycler)).scrollBy(0, 100000);
        MainScreen.await(() -> tab.getStatusController().mItems.size() >= 23);
        List<Aweme> items = tab.getStatusController().mItems;
        assertEquals(23, items.size());
        assertEquals("5120", items.get(22).getAid());
        assertEquals(2, ((app.profile.follow.ProfileAwemeListModel) (Object) tab.getPresenter().request).hiddenAwemeCount);
        assertFalse(tab.hasMore());
    }
}
