package app.discovery.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.dux.tabs.DuxTabLayout;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView;
import com.ss.android.ugc.aweme.discovery.dataclass.GeneralCard;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.discovery.viewholder.MixCardViewHolder;
import app.launch.JsonUtils;
import app.teen.mode.TeenModeFragmentFactory;
import app.teen.mode.TeenModePrefs;
import app.teen.mode.cache.TeenCache;
import standin.StandInServerRule;
import teen.info.model.DeviceTeenResponse;
import testing.MainScreen;
import testing.Views;

/** The menu's discovery page: its channels as tabs, each channel's albums, and a retry after a failed load. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverPageTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @After
    public void leaveTeenMode() {
        TeenModePrefs.systemTeenModeOn = false;
    }

    @Test
    public void inTeenModeAFailedLoadShowsRetryAndRetryShowsTheAlbumChannelsAndTheFirstOnesAlbums() throws Exception {
        TeenModePrefs.INSTANCE.enableSystemTeenMode();
        System.setProperty("app.server", "http://127.0.0.1:1");
        DiscoverFragment page = (DiscoverFragment) TeenModeFragmentFactory.INSTANCE.createDiscoveryFragment();
        FragmentActivity activity = MainScreen.show(page);
        CarStatusView status = activity.findViewById(R.id.discoveryStatusView);
        DuxTabLayout tabs = activity.findViewById(R.id.discoveryTabLayout);
        MainScreen.awaitWithClock(() -> status.getStatus() == CarStatusView.STATUS_ERROR);
        assertEquals(CarStatusView.STATUS_ERROR, status.getStatus());
        assertEquals(View.GONE, tabs.getVisibility());

        System.setProperty("app.server", standIn.server.url());
        View retry = Views.findText(status, activity.getString(R.string.uikit_retry));
        assertNotNull(retry);
        retry.performClick();
        MainScreen.awaitWithClock(() -> tabs.getTabCount() > 0);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("Cartoons", tabs.getTabAt(0).getText().toString());

        TeenAlbumFragment cartoons = (TeenAlbumFragment) page.getChannelFragments().get(page.getChannels().get(0));
        MainScreen.awaitWithClock(() -> !cartoons.getCards().isEmpty());
        GeneralCard card = cartoons.getCards().get(0);
        assertEquals("Little Road Trips", card.getAlbumCard().getAlbumInfo().getTitle());
    }

    @Test
    public void inTeenModeAnAgeChangeOnTheRestoredPageKeepsItsChannelPage() throws Exception {
        TeenModePrefs.INSTANCE.enableSystemTeenMode();
        DiscoverFragment earlier = (DiscoverFragment) TeenModeFragmentFactory.INSTANCE.createDiscoveryFragment();
        FragmentActivity activity = MainScreen.show(earlier);
        MainScreen.awaitWithClock(() -> !earlier.getChildFragmentManager().getFragments().isEmpty());
        Fragment.SavedState state = activity.getSupportFragmentManager().saveFragmentInstanceState(earlier);
        activity.getSupportFragmentManager().beginTransaction().remove(earlier).commitNow();
        DiscoverFragment page = (DiscoverFragment) TeenModeFragmentFactory.INSTANCE.createDiscoveryFragment();
        page.setInitialSavedState(state);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, page).commitNow();
        MainScreen.awaitWithClock(() -> page.getAdapter() != null);
        TeenAlbumFragment cartoons = (TeenAlbumFragment) page.getChannelFragments().get(page.getChannels().get(0));
        MainScreen.awaitWithClock(() -> !cartoons.getCards().isEmpty());
        View shown = cartoons.getView();

        try {
            TeenCache.INSTANCE.saveDeviceTeen(JsonUtils.fromJson("{\"birthday\":\"2013-05-01\",\"age\":13}", DeviceTeenResponse.class));
            MainScreen.awaitWithClock(() -> Boolean.FALSE.equals(page.getViewModel().isRefreshing().getValue()));
        } finally {
            TeenCache.INSTANCE.deviceTeen = null;
        }
        assertSame(cartoons, page.getChannelFragments().get(page.getChannels().get(0)));
        assertSame(shown, cartoons.getView());
    }

    @Test
    public void inTeenModeThePageShownAgainOfflineShowsItsChannelsWithoutASpinner() throws Exception {
        TeenModePrefs.INSTANCE.enableSystemTeenMode();
        DiscoverFragment page = (DiscoverFragment) TeenModeFragmentFactory.INSTANCE.createDiscoveryFragment();
        FragmentActivity activity = MainScreen.show(page);
        MainScreen.awaitWithClock(() -> page.getView() != null && ((DuxTabLayout) page.requireView().findViewById(R.id.discoveryTabLayout)).getTabCount() > 0);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(online);
        }
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.discoveryTabLayout).getVisibility());
        assertEquals(-1, ((CarStatusView) page.requireView().findViewById(R.id.discoveryStatusView)).getStatus());
    }

    @Test
    public void outOfTeenModeAFailedLoadShowsRetryAndRetryListsTheHotspotChannelsVideosHottestFirst() throws Exception {
        System.setProperty("app.server", "http://127.0.0.1:1");
        DiscoverPagerFragment page = (DiscoverPagerFragment) TeenModeFragmentFactory.INSTANCE.createDiscoveryFragment();
        FragmentActivity activity = MainScreen.show(page);
        DiscoveryFragment hotspot = page.getChannelFragments().get(0);
        MainScreen.awaitWithClock(() -> hotspot.getView() != null);
        CarStatusView status = hotspot.requireView().findViewById(R.id.discovery_status_view);
        MainScreen.awaitWithClock(() -> status.getStatus() == CarStatusView.STATUS_ERROR);
        assertEquals(CarStatusView.STATUS_ERROR, status.getStatus());

        System.setProperty("app.server", standIn.server.url());
        Views.findText(status, activity.getString(R.string.uikit_retry)).performClick();
        MainScreen.awaitWithClock(() -> hotspot.getAdapter().getItemCount() > 0);
        RecyclerView list = hotspot.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 960, 540);
        MixCardViewHolder first = (MixCardViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Coast road at sunset #roadtrip with @City Cooking", first.getDescView().getText().toString());
        assertEquals(View.GONE, status.getVisibility());
    }

    @Test
    public void eachChannelKindAsksItsOwnFeedAndAChannelWithNoVideosShowsItsEmptyState() throws Exception {
        DiscoverPagerFragment page = (DiscoverPagerFragment) TeenModeFragmentFactory.INSTANCE.createDiscoveryFragment();
        FragmentActivity activity = MainScreen.show(page);
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.discoveryViewPager);

        pager.setCurrentItem(1);
        DiscoveryFragment plain = page.getChannelFragments().get(1);
        MainScreen.awaitWithClock(() -> plain.getView() != null);
        CarStatusView plainStatus = plain.requireView().findViewById(R.id.discovery_status_view);
        MainScreen.awaitWithClock(() -> plainStatus.getStatus() == CarStatusView.STATUS_EMPTY);
        assertEquals(CarStatusView.STATUS_EMPTY, plainStatus.getStatus());

        pager.setCurrentItem(2);
        DiscoveryFragment learning = page.getChannelFragments().get(2);
        MainScreen.awaitWithClock(() -> learning.getAdapter().getItemCount() > 0);
        RecyclerView list = learning.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 960, 540);
        assertEquals(1, learning.getAdapter().getItemCount());
        assertEquals("Noodles in ten minutes",
                ((MixCardViewHolder) list.findViewHolderForAdapterPosition(0)).getDescView().getText().toString());
    }
}
