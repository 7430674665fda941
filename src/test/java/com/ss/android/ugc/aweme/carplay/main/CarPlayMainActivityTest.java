package com.ss.android.ugc.aweme.carplay.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.xiaoai.XiaoaiApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.carplay.feed.ui.CarPlayFeedFragment;
import app.patch4.PrivacyDialog;
import standin.StandInServer;

/** The program's start: the application from the manifest, then the first screen and its feed. */
@RunWith(RobolectricTestRunner.class)
public class CarPlayMainActivityTest {
    private static StandInServer server;

    // the servers are up before the application starts
    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void startsBehindThePrivacyDialogThenShowsTheMenuAndTheFeed() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof XiaoaiApplication);
        CarPlayMainActivity activity = Robolectric.buildActivity(CarPlayMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity.getMenuFragment(), activity.getSupportFragmentManager().findFragmentByTag("menu_fragment_tag"));
        assertTrue(activity.getMenuFragment().isVisible());
        assertTrue(activity.getMenuFragment().currentFragment instanceof CarPlayFeedFragment);
        for (int i = 0; i < 500 && activity.findViewById(R.id.aweme_desc) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Coast road at sunset", ((TextView) activity.findViewById(R.id.aweme_desc)).getText().toString());
    }
}
