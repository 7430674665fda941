package app.ui.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServerRule;
import testing.MainScreen;

/**
 * The feed's network error: offline, the first screen's feed shows the network error view; its
 * retry only says the network is unavailable while it is, and loads the feed once it is back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class NetworkErrorViewTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void anOfflineFeedShowsTheErrorWhoseRetryLoadsOnceOnline() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        CarPlayMainActivity activity = MainScreen.open();
        MainScreen.await(() -> shownErrorView(activity.getWindow().getDecorView()) != null);
        ErrorView error = shownErrorView(activity.getWindow().getDecorView());
        assertNotNull(error);
        assertEquals(app.getString(R.string.uikit_network_error), error.titleView.getText().toString());

        error.buttonView.performClick();
        assertEquals(app.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.aweme_desc));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        error.buttonView.performClick();
        MainScreen.await(() -> activity.findViewById(R.id.aweme_desc) != null);
        assertNotNull(activity.findViewById(R.id.aweme_desc));
    }

    private static ErrorView shownErrorView(View view) {
        if (view instanceof ErrorView && view.isShown()) {
            return (ErrorView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ErrorView found = shownErrorView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
