package app.detail.awemelist;

import static app.detail.awemelist.DetailAwemeListFragmentTest.openDetail;
import static app.detail.awemelist.DetailAwemeListFragmentTest.openList;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.carplay.challenge.CarPlayChallengeDetailActivity;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import carplay.detail.adapter.DetailAwemeAdapter;
import standin.StandInServerRule;
import testing.MainScreen;

/** A tap on the hashtag in the shown video's description (the server's text_extra) opens its challenge's page, which lists the challenge's videos as the server gives them; a tapped one plays on the detail page. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeAwemeListTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void aTapOnTheDescriptionsHashtagListsTheChallengesVideosAndATappedOnePlaysOnTheDetailPage() throws Exception {
        MainScreen.tapDescription(MainScreen.open(), "#roadtrip");

        RecyclerView grid = openList(CarPlayChallengeDetailActivity.class, 2);
        List<Aweme> listed = ((DetailAwemeAdapter) grid.getAdapter()).mItems;
        assertEquals("5001", listed.get(0).getAid());
        assertEquals("5002", listed.get(1).getAid());
        List<?> videos = openDetail(grid, 1, "from_challenge");
        assertEquals(listed, videos);
    }
}
