package app.hotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.monitor.core.AppSettings;
import app.settings.AwemeSettingsProvider;
import app.settings.core.model.SettingsData;
import app.search.intermediate.ui.SearchHistoryVariantFragment;
import app.search.intermediate.ui.SearchHolder;
import standin.StandInServerRule;

/** The search page's hot spots: a list that failed to load shows the error view, and its retry lists the words. */
@RunWith(RobolectricTestRunner.class)
public class HotSpotListRetryTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void aListThatFailedToLoadShowsTheErrorViewAndItsRetryListsTheWords() throws Exception {
        System.setProperty("app.server", "http://127.0.0.1:1");
        AppSettings.getInstance().ensureLoaded();
        // The settings host turns the hot spot list on (intermediate type 1).
        AwemeSettingsProvider.INSTANCE.getAbSettings().updateSettings(new SettingsData(new JSONObject().put("show_hot_spot", 1), null));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.fragment_container);
        activity.setContentView(container);
        Fragment page = SearchHolder.INSTANCE.createIntermediateFragment("");
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, page).commitNow();
        SearchHistoryVariantFragment history =
                (SearchHistoryVariantFragment) page.getChildFragmentManager().findFragmentById(R.id.search_intermediate_view);
        waitFor(() -> history.getStatusView().getStatus() == CarStatusView.STATUS_ERROR);
        assertEquals(CarStatusView.STATUS_ERROR, history.getStatusView().getStatus());
        assertTrue(history.getHotSpotAdapter().getItems().isEmpty());

        System.setProperty("app.server", standIn.server.url());
        findText(history.getStatusView(), activity.getString(R.string.uikit_retry)).performClick();
        waitFor(() -> !history.getHotSpotAdapter().getItems().isEmpty());
        assertEquals("coast road", history.getHotSpotAdapter().getItems().get(0).getWord());
        assertEquals(View.VISIBLE, history.getHotSpotList().getVisibility());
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
}
