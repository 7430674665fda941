package app.challenge.feed.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.challenge.model.ChallengeDetail;
import app.feed.model.LabelInfo;
import bolts.Task;
import standin.StandInServerRule;

/** A challenge's page: its detail through the presenter, and its videos page by page through the feed loader. */
@RunWith(RobolectricTestRunner.class)
public class FeedPresenterTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    private static void await(Task<?> task) throws Exception {
        for (int i = 0; i < 250 && !task.isCompleted(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theChallengeAndItsVideosLoad() throws Exception {
        List<Object> shown = new ArrayList<>();
        FeedPresenter presenter = new FeedPresenter();
        presenter.bindView((FeedView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{FeedView.class},
                (p, m, a) -> shown.add(a == null ? m.getName() : a[0])));
        presenter.getChallengeDetail("2001", 0, "roadtrip");
        for (int i = 0; i < 250 && shown.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("roadtrip", ((ChallengeDetail) shown.get(0)).challengeInfo.challengeName);

        FeedPageLoader loader = new FeedPageLoader();
        await(loader.loadMore(new LabelInfo("2001", 2, false)));
        List<String> ids = new ArrayList<>();
        for (Aweme aweme : loader.getItems()) {
            ids.add(aweme.getAid());
        }
        assertEquals(List.of("5001", "5002"), ids);
    }

    @Test
    public void aFirstRefreshOfTheChallengesVideosKeepsItsPage() throws Exception {
        FeedPageLoader loader = new FeedPageLoader();
        await(loader.refresh(new LabelInfo("2001", 2, false)));
        List<String> ids = new ArrayList<>();
        for (Aweme aweme : loader.getItems()) {
            ids.add(aweme.getAid());
        }
        assertEquals(List.of("5001", "5002"), ids);
    }
}
