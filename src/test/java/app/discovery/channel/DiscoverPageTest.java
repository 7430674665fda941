package app.discovery.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.dux.tabs.DuxTabLayout;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView;
import com.ss.android.ugc.aweme.discovery.dataclass.GeneralCard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.discovery.viewholder.MixCardViewHolder;
import app.teen.mode.TeenModeFragmentFactory;
import app.teen.mode.TeenModePrefs;
import standin.StandInServer;

/** The menu's discovery page: its channels as tabs, each channel's albums, and a retry after a failed load. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverPageTest {
    private StandInServer server;

    @After
    public void stopServer() {
        TeenModePrefs.systemTeenModeOn = false;
        if (server != null) {
            server.stop();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void inTeenModeAFailedLoadShowsRetryAndRetryShowsTheAlbumChannelsAndTheFirstOnesAlbums() throws Exception {
        TeenModePrefs.INSTANCE.enableSystemTeenMode();
        System.setProperty("app.server", "http://127.0.0.1:1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.fragment_container);
        activity.setContentView(container);
        DiscoverFragment page = (DiscoverFragment) TeenModeFragmentFactory.INSTANCE.createDiscoveryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, page).commitNow();
        CarStatusView status = activity.findViewById(R.id.discoveryStatusView);
        DuxTabLayout tabs = activity.findViewById(R.id.discoveryTabLayout);
        waitFor(() -> status.getStatus() == CarStatusView.STATUS_ERROR);
        assertEquals(CarStatusView.STATUS_ERROR, status.getStatus());
        assertEquals(View.GONE, tabs.getVisibility());

        server = StandInServer.start();
        View retry = findText(status, activity.getString(R.string.uikit_retry));
        assertNotNull(retry);
        retry.performClick();
        waitFor(() -> tabs.getTabCount() > 0);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("Cartoons", tabs.getTabAt(0).getText().toString());

        TeenAlbumFragment cartoons = (TeenAlbumFragment) page.getChannelFragments().get(page.getChannels().get(0));
        waitFor(() -> !cartoons.getCards().isEmpty());
        GeneralCard card = cartoons.getCards().get(0);
        assertEquals("Little Road Trips", card.getAlbumCard().getAlbumInfo().getTitle());
    }

    @Test
    public void outOfTeenModeAFailedLoadShowsRetryAndRetryListsTheHotspotChannelsVideosHottestFirst() throws Exception {
        System.setProperty("app.server", "http://127.0.0.1:1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.fragment_container);
        activity.setContentView(container);
        DiscoverPagerFragment page = (DiscoverPagerFragment) TeenModeFragmentFactory.INSTANCE.createDiscoveryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, page).commitNow();
        DiscoveryFragment hotspot = page.getChannelFragments().get(0);
        waitFor(() -> hotspot.getView() != null);
        CarStatusView status = hotspot.requireView().findViewById(R.id.discovery_status_view);
        waitFor(() -> status.getStatus() == CarStatusView.STATUS_ERROR);
        assertEquals(CarStatusView.STATUS_ERROR, status.getStatus());

        server = StandInServer.start();
        findText(status, activity.getString(R.string.uikit_retry)).performClick();
        waitFor(() -> hotspot.getAdapter().getItemCount() > 0);
        RecyclerView list = hotspot.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 960, 540);
        MixCardViewHolder first = (MixCardViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Coast road at sunset", first.getDescView().getText().toString());
        assertEquals(View.GONE, status.getVisibility());
    }

    @Test
    public void eachChannelKindAsksItsOwnFeedAndAChannelWithNoVideosShowsItsEmptyState() throws Exception {
        server = StandInServer.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.fragment_container);
        activity.setContentView(container);
        DiscoverPagerFragment page = (DiscoverPagerFragment) TeenModeFragmentFactory.INSTANCE.createDiscoveryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, page).commitNow();
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.discoveryViewPager);

        pager.setCurrentItem(1);
        DiscoveryFragment plain = page.getChannelFragments().get(1);
        waitFor(() -> plain.getView() != null);
        CarStatusView plainStatus = plain.requireView().findViewById(R.id.discovery_status_view);
        waitFor(() -> plainStatus.getStatus() == CarStatusView.STATUS_EMPTY);
        assertEquals(CarStatusView.STATUS_EMPTY, plainStatus.getStatus());

        pager.setCurrentItem(2);
        DiscoveryFragment learning = page.getChannelFragments().get(2);
        waitFor(() -> learning.getAdapter().getItemCount() > 0);
        RecyclerView list = learning.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 960, 540);
        assertEquals(1, learning.getAdapter().getItemCount());
        assertEquals("Noodles in ten minutes",
                ((MixCardViewHolder) list.findViewHolderForAdapterPosition(0)).getDescView().getText().toString());
    }
}
