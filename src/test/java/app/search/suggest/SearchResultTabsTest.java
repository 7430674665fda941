package app.search.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.search.adapter.SearchUserViewHolder;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.follow.params.FollowPageUtils;
import app.guide.LoginHelper;
import app.search.intermediate.ui.SearchResultFragment;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import search.model.ChallengeItem;
import app.follow.params.FollowParams;
import search.model.SearchParam;
import search.model.SearchViewModel;
import standin.StandInServerRule;
import testing.MainScreen;

/** The result tabs list what the server finds for the keyword; a user is followed from their row's button. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTabsTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @After
    public void stopServer() {
        UserManager.inst().setLogin(false);
    }

    /** Shows the tab for the keyword as the search page does once results are shown; answers its list. */
    private static RecyclerView open(SearchResultFragment tab, String keyword) {
        Bundle args = new Bundle();
        args.putSerializable("search_key", new SearchParam().setKeyword(keyword));
        tab.setArguments(args);
        FragmentActivity activity = MainScreen.show(tab);
        new ViewModelProvider(activity).get(SearchViewModel.class).getIntermediateState().setValue(2);
        return activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void theVideoAndHashtagTabsListWhatMatchesTheKeyword() throws Exception {
        VideoResultFragment videos = new VideoResultFragment();
        open(videos, "road");
        List<?> found = ((VideoSearchLoader) videos.getMPresenter().request).items;
        MainScreen.await(() -> !found.isEmpty());
        assertEquals("Coast road at sunset #roadtrip with @City Cooking", ((Aweme) found.get(0)).getDesc());

        ChallengeResultFragment hashtags = new ChallengeResultFragment();
        open(hashtags, "road");
        List<?> challenges = ((GeneralSearchLoader) hashtags.getMPresenter().request).items;
        MainScreen.await(() -> !challenges.isEmpty());
        assertEquals("roadtrip", ((ChallengeItem) challenges.get(0)).challenge.challengeName);
    }

    @Test
    public void aFoundUserIsFollowedFromTheirRow() throws Exception {
        UserManager.inst().setLogin(true);
        RecyclerView list = open(new UserResultFragment(), "cooking");
        FragmentActivity activity = (FragmentActivity) list.getContext();
        MainScreen.await(() -> list.findViewHolderForAdapterPosition(0) instanceof SearchUserViewHolder);
        SearchUserViewHolder holder = (SearchUserViewHolder) list.findViewHolderForAdapterPosition(0);
        assertNotNull(holder);
        assertEquals("City Cooking", holder.row.getTitle().getText().toString());
        assertEquals(activity.getString(R.string.follow), holder.followBtn.getText().toString());

        holder.followBtn.performClick();
        String unfollow = activity.getString(R.string.user_action_unfollow);
        MainScreen.await(() -> unfollow.equals(holder.followBtn.getText().toString()));
        assertEquals(unfollow, holder.followBtn.getText().toString());
        FollowParams params = new FollowParams();
        params.userId = "1001";
        params.count = 20;
        assertEquals("1002", FollowPageUtils.getFollowingPageCache(params).followings.get(0).getUid());
    }

    @Test
    public void aSignedOutFollowWaitsForTheLogin() throws Exception {
        RecyclerView list = open(new UserResultFragment(), "cooking");
        MainScreen.await(() -> list.findViewHolderForAdapterPosition(0) instanceof SearchUserViewHolder);
        SearchUserViewHolder holder = (SearchUserViewHolder) list.findViewHolderForAdapterPosition(0);
        holder.followBtn.performClick();
        assertTrue(LoginHelper.hasPendingLogin());
        assertEquals(activityText(holder, R.string.follow), holder.followBtn.getText().toString());

        UserManager.inst().setLogin(true);
        LoginHelper.onLoginResult(true);
        String unfollow = activityText(holder, R.string.user_action_unfollow);
        MainScreen.await(() -> unfollow.equals(holder.followBtn.getText().toString()));
        assertEquals(unfollow, holder.followBtn.getText().toString());
    }

    private static String activityText(SearchUserViewHolder holder, int id) {
        return holder.itemView.getContext().getString(id);
    }
}
