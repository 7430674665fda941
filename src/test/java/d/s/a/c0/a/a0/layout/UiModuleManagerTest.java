package d.s.a.c0.a.a0.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import app.carplay.config.CarPlayFeed;
import app.carplay.config.CarPlayFeedItem;
import app.carplay.config.CarPlayLoading;
import app.carplay.config.CarPlayVideoTag;
import app.carplay.config.LayoutProvider;
import app.feed.recommend.FollowFeedFragment;
import app.feed.rightpanel.DiggLayoutItem;
import app.flavor.ServiceLocator;
import app.profile.user2.FollowApi;
import standin.StandInServerRule;

/**
 * A feed video's right panel, whose modules UiModuleManager inflates on its work looper and adds
 * on the main one: a module refreshed as gone hides, refreshed as visible shows again, and a
 * recycled holder's modules are unbound.
 */
@RunWith(RobolectricTestRunner.class)
public class UiModuleManagerTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void aRefreshedModuleHidesAndShowsAndARecycledPanelIsUnbound() throws Exception {
        ServiceLocator.INSTANCE.register(CarPlayFeed.class, new CarPlayFeed()).register(CarPlayFeedItem.class, new CarPlayFeedItem())
                .register(CarPlayVideoTag.class, new CarPlayVideoTag()).register(CarPlayLoading.class, new CarPlayLoading())
                .register(LayoutProvider.class, new LayoutProvider());
        HashMap<String, Integer> layouts = new HashMap<>();
        layouts.put("fragment_feed", R.layout.fragment_feed);
        layouts.put("carplay_item_feed", R.layout.carplay_item_feed);
        AwemeApplication.getInstance().setCustomResourceProvider(layouts);
        FollowApi.followUser("1002", 1);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FollowFeedFragment feed = new FollowFeedFragment();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.fragment_container);
        activity.setContentView(container);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, feed).commitNow();

        VideoViewHolder[] holder = new VideoViewHolder[1];
        await(() -> {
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
        await(() -> digg.getView().getVisibility() == View.GONE);
        assertEquals(View.GONE, digg.getView().getVisibility());
        manager.refreshModule(DiggLayoutItem.class, View.VISIBLE);
        await(() -> digg.getView().getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, digg.getView().getVisibility());

        holder[0].onRecycled();
        assertFalse(digg.getLayoutNode().isBound());
    }
}
