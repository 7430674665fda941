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

import android.os.SystemClock;
import android.view.MotionEvent;

import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBar;

import org.robolectric.annotation.experimental.LazyApplication;

import java.io.FileOutputStream;
import java.time.Duration;
import java.io.OutputStream;

import app.carplay.feed.ui.CarPlayFeedFragment;
import app.flow.reducer.PlayerController;
import app.flow.reducer.PlayerState;
import app.patch4.PrivacyDialog;
import app.settings.SettingsCenter;
import app.settings.core.SettingsRuntime;
import app.video.control.VideoActionHandler;
import standin.StandInServerRule;
import testing.MainScreen;
import testing.Views;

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
        assertEquals("Coast road at sunset #roadtrip with @City Cooking ", ((TextView) activity.findViewById(R.id.aweme_desc)).getText().toString());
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

    /**
     * A later start (testing.MainScreen.openAgain): the player that the start took from the settings host's
     * answer plays the first video and the seek bar follows; a tap on the video pauses and resumes it, as do
     * the voice pause_play and resume_play; a drag of the seek bar seeks it; at its end the feed goes on to the
     * next video. It prints the player's state and position.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // a sandbox of its own: the start above set the player
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void aLaterStartPlaysTheFirstVideo() throws Exception {
        CarPlayMainActivity activity = MainScreen.openAgain();
        MainScreen.awaitWithClock(() -> PlayerController.getPlayer().getCurrentPosition() > 1000);
        System.out.println("player " + PlayerController.getTypeName() + " " + state() + " at "
                + PlayerController.getPlayer().getCurrentPosition() + " of " + PlayerController.getPlayer().getDuration() + " ms");
        assertEquals("TT", PlayerController.getTypeName());
        assertEquals(PlayerState.Playing.INSTANCE, state());
        FullFeedFragmentPanel panel = (FullFeedFragmentPanel) MainScreen.shownFeed(activity).panel;

        View video = panel.getVideoHolder().mLongPressLayout;
        tap(video);
        MainScreen.awaitWithClock(() -> state() == PlayerState.Paused.INSTANCE);
        int held = PlayerController.getPlayer().getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(held, PlayerController.getPlayer().getCurrentPosition());
        tap(video);
        MainScreen.awaitWithClock(() -> PlayerController.getPlayer().getCurrentPosition() > held);
        assertEquals(PlayerState.Playing.INSTANCE, state());
        MainScreen.say(activity, VideoActionHandler.PAUSE_PLAY_URL);
        MainScreen.awaitWithClock(() -> state() == PlayerState.Paused.INSTANCE);
        assertEquals(PlayerState.Paused.INSTANCE, state());
        MainScreen.say(activity, VideoActionHandler.RESUME_PLAY_URL);
        MainScreen.awaitWithClock(() -> state() == PlayerState.Playing.INSTANCE);
        assertEquals(PlayerState.Playing.INSTANCE, state());

        // at its end the feed goes on to the next video, which plays, and stays there when the feed's
        // next page comes in the two seconds after (a page loaded ahead does not move the feed)
        int[] steps = {0};
        MainScreen.awaitWithClock(() -> !"5001".equals(panel.getVideoHolder().currentAweme.getAid()) && ++steps[0] > 100);
        assertEquals("5002", panel.getVideoHolder().currentAweme.getAid());
        MainScreen.surfaceReady(panel.getVideoHolder().itemView);
        MainScreen.awaitWithClock(() -> PlayerController.getPlayer().getCurrentPosition() > 500);
        System.out.println("player " + state() + " at " + PlayerController.getPlayer().getCurrentPosition() + " ms of the next video, "
                + panel.getVideoHolder().currentAweme.getDesc());
        assertEquals(PlayerState.Playing.INSTANCE, state());

        // the seek bar shows on videos of 30 s and more (the fourth): it follows the player, and a drag seeks it
        while (!"5004".equals(panel.getVideoHolder().currentAweme.getAid())) {
            String shown = panel.getVideoHolder().currentAweme.getAid();
            MainScreen.say(activity, VideoActionHandler.NEXT_FEED_URL);
            MainScreen.awaitWithClock(() -> panel.getVideoHolder() != null && !shown.equals(panel.getVideoHolder().currentAweme.getAid()));
        }
        MainScreen.surfaceReady(panel.getVideoHolder().itemView);
        VideoSeekBar bar = Views.find(panel.mVideoSeekBarWidget, VideoSeekBar.class);
        MainScreen.awaitWithClock(() -> bar.getMax() == 30000 && bar.getProgress() > 1000 && bar.getWidth() > 0);
        System.out.println("player " + state() + " at " + PlayerController.getPlayer().getCurrentPosition() + " ms, seek bar at "
                + bar.getProgress() + " of " + bar.getMax());
        assertEquals(30000, bar.getMax());
        assertTrue(bar.getProgress() > 1000);
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.5f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.8f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() * 0.8f, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("player seeked to " + PlayerController.getPlayer().getCurrentPosition() + " ms");
        assertTrue(PlayerController.getPlayer().getCurrentPosition() > 22000);
    }

    private static PlayerState state() {
        return PlayerController.INSTANCE.getStateMachine().currentState();
    }

    /** A tap on the view, as a finger gives it. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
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
