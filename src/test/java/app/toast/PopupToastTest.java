package app.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.ies.android.rifle.container.RifleContainerActivity;
import com.ss.android.ugc.aweme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The web page's toast: shown with its text over the page, gone once its time is up. */
@RunWith(RobolectricTestRunner.class)
public class PopupToastTest {
    @Test
    public void theToastShowsItsTextForItsTime() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RifleContainerActivity.class)
                .setData(Uri.parse("https://pages.example/landing"));
        RifleContainerActivity page = Robolectric.buildActivity(RifleContainerActivity.class, intent).setup().get();
        page.showCustomToast(0, "Saved", 2000, Gravity.BOTTOM);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Saved", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
