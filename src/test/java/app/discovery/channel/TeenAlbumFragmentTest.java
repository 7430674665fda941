package app.discovery.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.discovery.feed.TeenAlbumViewModel;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView;
import com.ss.android.ugc.aweme.discovery.dataclass.Channel;
import com.ss.android.ugc.aweme.discovery.dataclass.GeneralCard;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.discovery.adapter.TeenAlbumAdapter;
import app.discovery.viewholder.DiscoveryItemViewHolder;
import standin.StandInServerRule;
import testing.MainScreen;
import testing.Views;

/** An album channel's page: a failed load offers a retry, a channel without albums says it is empty, a pull refreshes. */
@RunWith(RobolectricTestRunner.class)
public class TeenAlbumFragmentTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    private static TeenAlbumFragment open(String channelId) {
        Channel channel = new Channel();
        channel.setChannelId(channelId);
        TeenAlbumFragment page = TeenAlbumFragment.newInstance(channel);
        MainScreen.show(page);
        return page;
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndItsRetryShowsTheAlbums() throws Exception {
        System.setProperty("app.server", "http://127.0.0.1:1");
        TeenAlbumFragment page = open("201");
        MainScreen.awaitWithClock(() -> page.statusView.getStatus() == CarStatusView.STATUS_ERROR);
        assertEquals(CarStatusView.STATUS_ERROR, page.statusView.getStatus());

        System.setProperty("app.server", standIn.server.url());
        Views.findText(page.statusView, page.getString(R.string.uikit_retry)).performClick();
        MainScreen.awaitWithClock(() -> !page.getCards().isEmpty());
        assertEquals("Little Road Trips", page.getCards().get(0).getAlbumCard().getAlbumInfo().getTitle());
    }

    @Test
    public void aChannelWithoutAlbumsShowsTheEmptyView() throws Exception {
        TeenAlbumFragment page = open("299");
        MainScreen.awaitWithClock(() -> page.statusView.getStatus() == CarStatusView.STATUS_EMPTY);
        assertEquals(CarStatusView.STATUS_EMPTY, page.statusView.getStatus());
    }

    @Test
    public void theEmptyAndErrorStatesFollowEachRefresh() {
        TeenAlbumViewModel model = new TeenAlbumViewModel();
        LiveData<Boolean> empty = model.getLoadedState(), failed = model.getErrorState();
        model.getRefreshStatus().i(-1);
        assertEquals(true, empty.getValue());
        model.getRefreshStatus().i(-2);
        assertEquals(false, empty.getValue());
        assertEquals(true, failed.getValue());
    }

    @Test
    public void aPullRefreshesTheAlbumsAndStopsTheSpinnerOnTheAnswer() throws Exception {
        TeenAlbumFragment page = open("201");
        MainScreen.awaitWithClock(() -> !page.getCards().isEmpty());
        List<GeneralCard> shown = page.getCards();
        SwipeRefreshLayout refresh = page.requireView().findViewById(R.id.refresh_layout);
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(refresh, "mListener");

        refresh.setRefreshing(true);
        pull.onRefresh();
        MainScreen.awaitWithClock(() -> page.getCards() != shown && !refresh.isRefreshing());
        assertFalse(refresh.isRefreshing());
        assertNotSame(shown, page.getCards());
        assertEquals("Little Road Trips", page.getCards().get(0).getAlbumCard().getAlbumInfo().getTitle());
    }

    @Test
    public void anEntryThatIsNotACardIsBoundEmpty() throws Exception {
        TeenAlbumFragment page = open("201");
        TeenAlbumAdapter adapter = page.getAdapter();
        adapter.setItems(List.of("not a card"), 0);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(page.getRecyclerView(), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        assertNull(((DiscoveryItemViewHolder) holder).getMixId());
    }
}
