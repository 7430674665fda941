package status.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.android.rifle.impl.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/** The error state that the web container shows: title, description and a retry button that calls back. */
@RunWith(RobolectricTestRunner.class)
public class DefaultStatusViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theErrorStateShowsItsTextAndItsButtonRetries() {
        AtomicInteger retries = new AtomicInteger();
        LoadingConfig.Builder error = new LoadingConfig.Builder(context)
                .setTitle(R.string.rifle_network_error)
                .setDesc(R.string.rifle_check_and_retry)
                .setButton(BorderStyle.BORDER, R.string.rifle_retry, v -> retries.incrementAndGet());
        DefaultStatusView view = new DefaultStatusView(context);
        view.setStatus(error.getConfig());
        view.layout(0, 0, 600, 1000);

        assertEquals(context.getString(R.string.rifle_check_and_retry), view.getDescString());
        assertEquals(context.getString(R.string.rifle_retry), view.getButtonString());
        ViewGroup content = (ViewGroup) view.getChildAt(0);
        content.getChildAt(2).performClick();
        assertEquals(1, retries.get());
    }

    @Test
    public void contentHeldBackByTheDelayShowsOnceTheDelayIsTurnedOff() {
        LoadingConfig.Builder error = new LoadingConfig.Builder(context)
                .setTitle(R.string.rifle_network_error)
                .setDesc(R.string.rifle_check_and_retry);
        DefaultStatusView view = new DefaultStatusView(context);
        view.setSupportDelayVisible(true);
        view.setStatus(error.getConfig());
        view.layout(0, 0, 600, 1000);
        View content = view.getChildAt(0);
        assertEquals(View.INVISIBLE, content.getVisibility());

        view.setSupportDelayVisible(false);
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void aButtonWithoutADescriptionIsRefused() {
        LoadingConfig.Builder noDesc = new LoadingConfig.Builder(context)
                .setTitle(R.string.rifle_network_error)
                .setButton(BorderStyle.SOLID, R.string.rifle_retry, v -> { });
        assertThrows(IllegalArgumentException.class, () -> new DefaultStatusView(context).setStatus(noDesc.getConfig()));
    }
}
