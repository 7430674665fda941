package com.ss.android.ugc.aweme.carplay.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.xiaoai.XiaoaiApplication;
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

import app.carplay.feed.ui.CarPlayFeedFragment;
import app.patch4.PrivacyDialog;
import app.settings.SettingsCenter;
import app.settings.core.SettingsRuntime;
import standin.StandInServerRule;

/**
 * The program's start: the application from the manifest, then the first screen and its feed;
 * it prints the screen's visible views and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class CarPlayMainActivityTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    // the servers are up before the application starts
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
        // The feed opens on the settings' default tab, the recommended feed.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.car_play_change_viewpager)).getCurrentItem());

        View screen = activity.getWindow().getDecorView();
        print(screen, "");
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // once agreed, the device gets its ids and the settings are fetched from the settings host
        for (int i = 0; i < 500 && SettingsRuntime.lastSuccessTime == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(1000, SettingsCenter.obtainSettings(AwemeSettingsIncSDK.class).getLocationTimeLimit());
    }

    /** Prints the visible views under view, one a line: class, id name and text. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0xffffff ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
