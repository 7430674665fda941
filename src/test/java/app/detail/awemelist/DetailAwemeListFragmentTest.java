package app.detail.awemelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.carplay.music.CarPlayMusicDetailActivity;
import com.ss.android.ugc.aweme.detail.ui.DetailActivity;
import com.ss.android.ugc.aweme.detail.ui.DetailFragment;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.analytics.event2.presenter.PresenterView;
import app.flow.reducer.PlayerController;
import carplay.detail.adapter.DetailAwemeAdapter;
import standin.StandInServerRule;
import testing.MainScreen;

/** A feed item's music opens its page, which lists the music's videos as the server gives them; a tapped one plays on the detail page. */
@RunWith(RobolectricTestRunner.class)
public class DetailAwemeListFragmentTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    /** The main screen's first video, once its feed shows it. */
    static VideoViewHolder firstVideo(CarPlayMainActivity main) throws InterruptedException {
        MainScreen.await(() -> main.findViewById(R.id.aweme_desc) != null);
        View item = main.findViewById(R.id.aweme_desc);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        return (VideoViewHolder) ((RecyclerView) item.getParent()).getChildViewHolder(item);
    }

    /** The page that the feed item started, once its list shows count videos. */
    static <A extends Activity> RecyclerView openList(Class<A> page, int count) throws InterruptedException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(page, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        MainScreen.awaitWithClock(() -> ((DetailAwemeAdapter) grid.getAdapter()).getBasicItemCount() == count);
        grid.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 960, 540);
        return grid;
    }

    /** Taps the list's video at position and opens the detail page that it starts, which plays that video; answers the detail page's videos. */
    static List<?> openDetail(RecyclerView grid, int position, String from) throws InterruptedException {
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.riv_cover).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(from, intent.getStringExtra("video_from"));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        DetailFragment fragment = (DetailFragment) detail.getSupportFragmentManager().findFragmentByTag("detail");
        RecyclerView pager = (RecyclerView) fragment.mPanel.mViewPager.getChildAt(0);
        MainScreen.awaitWithClock(() -> pager.findViewHolderForAdapterPosition(position) != null);
        MainScreen.surfaceReady(pager.findViewHolderForAdapterPosition(position).itemView);
        String aid = ((DetailAwemeAdapter) grid.getAdapter()).mItems.get(position).getAid();
        MainScreen.awaitWithClock(() -> aid.equals(PlayerController.INSTANCE.getAid()) && PlayerController.INSTANCE.isPlayingState());
        assertEquals(aid, PlayerController.INSTANCE.getAid());
        assertTrue(PlayerController.INSTANCE.isPlayingState());
        return ((PresenterView<?, ?>) fragment.listPresenter.request).getItems2();
    }

    @Test
    public void aFeedItemsMusicListsTheMusicsVideosAndATappedOnePlaysOnTheDetailPage() throws Exception {
        JsonObject seed = StandInServerRule.seed();
        seed.getAsJsonArray("awemes").get(1).getAsJsonObject().addProperty("music_id", "3001");
        standIn.serve(seed);
        CarPlayMainActivity main = MainScreen.open();
        MainScreen.tapPanel(firstVideo(main), R.id.music_cover);

        RecyclerView grid = openList(CarPlayMusicDetailActivity.class, 2);
        List<Aweme> listed = ((DetailAwemeAdapter) grid.getAdapter()).mItems;
        assertEquals("5001", listed.get(0).getAid());
        assertEquals("5002", listed.get(1).getAid());
        List<?> videos = openDetail(grid, 1, "from_music");
        assertEquals(listed, videos);
    }
}
