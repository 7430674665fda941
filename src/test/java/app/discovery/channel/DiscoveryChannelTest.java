package app.discovery.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.detail.ui.DetailActivity;
import com.ss.android.ugc.aweme.detail.ui.DetailFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.discovery.feed.HotspotFeedRequest;
import app.teen.mode.TeenModeFragmentFactory;
import standin.StandInServerRule;
import testing.MainScreen;

/** A discovery channel: a tapped video opens the detail page on the channel's list; a pull refreshes it. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryChannelTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    /** The discovery page's first channel (the hot spot channel), once it lists its videos. */
    private static DiscoveryFragment openHotspotChannel() throws InterruptedException {
        DiscoverPagerFragment page = (DiscoverPagerFragment) TeenModeFragmentFactory.INSTANCE.createDiscoveryFragment();
        MainScreen.show(page);
        DiscoveryFragment hotspot = page.getChannelFragments().get(0);
        MainScreen.awaitWithClock(() -> hotspot.getAdapter() != null && hotspot.getAdapter().getItemCount() > 0);
        return hotspot;
    }

    @Test
    public void aTappedVideoOpensTheDetailPageOnTheChannelsList() throws Exception {
        DiscoveryFragment hotspot = openHotspotChannel();
        RecyclerView list = hotspot.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 960, 540);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("from_discovery", opened.getStringExtra("video_from"));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, opened).setup().get();
        DetailFragment fragment = (DetailFragment) detail.getSupportFragmentManager().findFragmentByTag("detail");
        HotspotFeedRequest request = (HotspotFeedRequest) fragment.listPresenter.request;
        assertSame(hotspot.getDataSource().getModel(), request);
        assertEquals("Coast road at sunset #roadtrip with @City Cooking", request.getAwemeList().get(0).getDesc());
    }

    @Test
    public void aPullRefreshesTheChannelAndOfflineOnlyStopsTheSpinner() throws Exception {
        DiscoveryFragment hotspot = openHotspotChannel();
        SwipeRefreshLayout refresh = hotspot.requireView().findViewById(R.id.refresh_layout);
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(refresh, "mListener");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        refresh.setRefreshing(true);
        pull.onRefresh();
        assertFalse(refresh.isRefreshing());
        assertFalse(hotspot.getDataSource().isRequesting());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        refresh.setRefreshing(true);
        pull.onRefresh();
        MainScreen.awaitWithClock(() -> !refresh.isRefreshing());
        assertFalse(refresh.isRefreshing());
        assertEquals("Coast road at sunset #roadtrip with @City Cooking", hotspot.getDataSource().getModel().getAwemeList().get(0).getDesc());
    }
}
