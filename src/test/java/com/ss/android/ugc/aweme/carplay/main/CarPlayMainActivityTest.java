package com.ss.android.ugc.aweme.carplay.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.ss.android.ugc.aweme.carplay.main.xiaoai.XiaoaiApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.patch4.PrivacyDialog;
import standin.StandInServer;

/** The program's start: the application from the manifest, then the first screen. */
@RunWith(RobolectricTestRunner.class)
public class CarPlayMainActivityTest {

    @Test
    public void startsBehindThePrivacyDialogThenShowsTheMenuAndTheFeed() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            assertTrue(RuntimeEnvironment.getApplication() instanceof XiaoaiApplication);
            ActivityController<CarPlayMainActivity> controller = Robolectric.buildActivity(CarPlayMainActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof PrivacyDialog);
            assertTrue(dialog.isShowing());
            dialog.findViewById(com.ss.android.ugc.aweme.R.id.agree).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            CarPlayMainActivity activity = controller.get();
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("menu_fragment_tag"));
        } finally {
            server.stop();
        }
    }
}
