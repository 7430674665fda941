package d.s.a.c0.a.a0.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.feed.recommend.FollowFeedFragment;
import app.feed.rightpanel.DiggLayoutItem;
import app.profile.user2.FollowApi;
import standin.StandInServerRule;
import testing.MainScreen;

/**
 * A feed video's right panel, whose modules UiModuleManager inflates on its work looper and adds
 * on the main one: a module refreshed as gone hides, refreshed as visible shows again, and a
 * recycled holder's modules are unbound.
 */
@RunWith(RobolectricTestRunner.class)
public class UiModuleManagerTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void aRefreshedModuleHidesAndShowsAndARecycledPanelIsUnbound() throws Exception {
        FollowApi.followUser("1002", 1);
        FollowFeedFragment feed = new FollowFeedFragment();
        MainScreen.show(feed);

        VideoViewHolder[] holder = new VideoViewHolder[1];
        MainScreen.awaitWithClock(() -> {
            RecyclerView list = (RecyclerView) feed.panel.mViewPager.getChildAt(0);
            RecyclerView.ViewHolder first = list == null ? null : list.findViewHolderForAdapterPosition(0);
            holder[0] = first instanceof VideoViewHolder ? (VideoViewHolder) first : null;
            UiComponent module = holder[0] == null ? null : holder[0].componentManager.getModuleCache().get(DiggLayoutItem.class);
            // the holder hides its modules when made and shows them once its video is bound
            return module != null && module.getView() != null && module.getView().getVisibility() == View.VISIBLE
                    && module.getLayoutNode().isBound();
        });
        UiModuleManager manager = holder[0].componentManager;
        UiComponent digg = manager.getModuleCache().get(DiggLayoutItem.class);
        assertNotNull(digg.getView().getParent());
        assertNotNull(holder[0].itemView.findViewById(R.id.digg_count));
        assertEquals(View.VISIBLE, digg.getView().getVisibility());
        assertTrue(digg.getLayoutNode().isBound());

        manager.refreshModule(DiggLayoutItem.class, View.GONE);
        MainScreen.awaitWithClock(() -> digg.getView().getVisibility() == View.GONE);
        assertEquals(View.GONE, digg.getView().getVisibility());
        manager.refreshModule(DiggLayoutItem.class, View.VISIBLE);
        MainScreen.awaitWithClock(() -> digg.getView().getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, digg.getView().getVisibility());

        holder[0].onRecycled();
        assertFalse(digg.getLayoutNode().isBound());
    }
}
