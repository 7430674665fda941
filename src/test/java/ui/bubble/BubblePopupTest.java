package ui.bubble;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The bubble popup beside a button: it shows at its anchor and, built as the feed's more-menu is, closes when tapped. */
@RunWith(RobolectricTestRunner.class)
public class BubblePopupTest {
    @Test
    public void theBubbleShowsAtItsAnchorAndATapClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView anchor = new TextView(activity);
        anchor.setText("More");
        activity.setContentView(anchor, new FrameLayout.LayoutParams(200, 80));
        shadowOf(Looper.getMainLooper()).idle();

        BubblePopup.BubbleBuilder builder = new BubblePopup.BubbleBuilder(activity);
        TextView menu = new TextView(activity);
        menu.setText("Report");
        builder.setCustomView(menu);
        builder.setAutoDismissDelay(0L);
        BubblePopup bubble = new BubblePopup(builder);
        bubble.showAt(anchor, Gravity.TOP, true, 0f, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(bubble.isShowing());

        BubblePopup.getBubbleLayout(bubble).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(bubble.isShowing());
    }
}
