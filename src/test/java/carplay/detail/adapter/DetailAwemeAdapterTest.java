package carplay.detail.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.challenge.CarPlayChallengeDetailActivity;
import com.ss.android.ugc.aweme.detail.ui.DetailActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServerRule;

/** A detail page's video grid: the challenge's videos come from the server, and a cover opens its video. */
@RunWith(RobolectricTestRunner.class)
public class DetailAwemeAdapterTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void theChallengesVideosListAndACoverOpensItsVideo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarPlayChallengeDetailActivity.class)
                .putExtra("id", "2001").putExtra("challenge_name", "roadtrip");
        CarPlayChallengeDetailActivity page = Robolectric.buildActivity(CarPlayChallengeDetailActivity.class, intent).setup().get();
        RecyclerView grid = page.findViewById(R.id.recycler_view);
        for (int i = 0; i < 300 && (grid.getAdapter() == null || ((DetailAwemeAdapter) grid.getAdapter()).getBasicItemCount() < 2); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            grid = page.findViewById(R.id.recycler_view);
        }
        DetailAwemeAdapter adapter = (DetailAwemeAdapter) grid.getAdapter();
        assertEquals(2, adapter.getBasicItemCount());
        assertEquals("5001", adapter.mItems.get(0).getAid());
        assertEquals("5002", adapter.mItems.get(1).getAid());
        // only the song list ranks its videos
        assertEquals(View.INVISIBLE, grid.getChildAt(0).findViewById(R.id.top3_label).getVisibility());

        grid.getChildAt(0).findViewById(R.id.riv_cover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5001", next.getStringExtra("id"));
        assertEquals("from_challenge", next.getStringExtra("video_from"));
    }
}
