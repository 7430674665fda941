package carplay.comment.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.view.View;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import java.util.function.BooleanSupplier;

import standin.StandInServerRule;

/** The comment dialog whose first page failed loads it again once the network comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class CommentReconnectTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aFailedFirstPageLoadsWhenTheNetworkComesBack() throws Exception {
        CarPlayMainActivity activity = Robolectric.buildActivity(CarPlayMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        await(() -> activity.findViewById(R.id.comment_container) != null);
        System.setProperty("app.server", "http://127.0.0.1:1");
        activity.findViewById(R.id.comment_container).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("comment_fragment_tag") != null);
        CommentDialogFragment dialog = (CommentDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("comment_fragment_tag");
        await(() -> dialog.loadingLayout != null && dialog.loadingLayout.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dialog.loadingLayout.errorView.getVisibility());
        assertEquals(0, dialog.commentAdapter.getBasicItemCount());

        System.setProperty("app.server", standIn.server.url());
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityManager.NetworkCallback callback = shadowOf(manager).getNetworkCallbacks().iterator().next();
        Network wifi = ShadowNetwork.newInstance(1);
        callback.onLost(wifi);
        callback.onAvailable(wifi);
        await(() -> dialog.commentAdapter.getBasicItemCount() > 0);
        assertEquals("Where is this road?", dialog.commentAdapter.mItems.get(0).text);
        assertEquals(View.GONE, dialog.loadingLayout.errorView.getVisibility());
    }
}
