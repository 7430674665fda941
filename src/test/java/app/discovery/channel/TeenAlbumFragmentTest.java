package app.discovery.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView;
import com.ss.android.ugc.aweme.discovery.dataclass.Channel;
import com.ss.android.ugc.aweme.discovery.dataclass.GeneralCard;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServerRule;

/** An album channel's page: a failed load offers a retry, a channel without albums says it is empty, a pull refreshes. */
@RunWith(RobolectricTestRunner.class)
public class TeenAlbumFragmentTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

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

    private static TeenAlbumFragment open(String channelId) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.fragment_container);
        activity.setContentView(container);
        Channel channel = new Channel();
        channel.setChannelId(channelId);
        TeenAlbumFragment page = TeenAlbumFragment.newInstance(channel);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, page).commitNow();
        return page;
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndItsRetryShowsTheAlbums() throws Exception {
        System.setProperty("app.server", "http://127.0.0.1:1");
        TeenAlbumFragment page = open("201");
        waitFor(() -> page.statusView.getStatus() == CarStatusView.STATUS_ERROR);
        assertEquals(CarStatusView.STATUS_ERROR, page.statusView.getStatus());

        System.setProperty("app.server", standIn.server.url());
        findText(page.statusView, page.getString(R.string.uikit_retry)).performClick();
        waitFor(() -> !page.getCards().isEmpty());
        assertEquals("Little Road Trips", page.getCards().get(0).getAlbumCard().getAlbumInfo().getTitle());
    }

    @Test
    public void aChannelWithoutAlbumsShowsTheEmptyView() throws Exception {
        TeenAlbumFragment page = open("299");
        waitFor(() -> page.statusView.getStatus() == CarStatusView.STATUS_EMPTY);
        assertEquals(CarStatusView.STATUS_EMPTY, page.statusView.getStatus());
    }

    @Test
    public void aPullRefreshesTheAlbumsAndStopsTheSpinnerOnTheAnswer() throws Exception {
        TeenAlbumFragment page = open("201");
        waitFor(() -> !page.getCards().isEmpty());
        List<GeneralCard> shown = page.getCards();
        SwipeRefreshLayout refresh = page.requireView().findViewById(R.id.refresh_layout);
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(refresh, "mListener");

        refresh.setRefreshing(true);
        pull.onRefresh();
        waitFor(() -> page.getCards() != shown && !refresh.isRefreshing());
        assertFalse(refresh.isRefreshing());
        assertNotSame(shown, page.getCards());
        assertEquals("Little Road Trips", page.getCards().get(0).getAlbumCard().getAlbumInfo().getTitle());
    }
}
