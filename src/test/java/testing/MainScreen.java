package testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import carplay.comment.ui.CommentDialogFragment;

/** The main screen as the tests open it: started and the privacy dialog agreed. */
public final class MainScreen {
    private MainScreen() {
    }

    /** Runs the main looper until done holds, for ten seconds at the most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the main screen and agrees to the privacy dialog. */
    public static CarPlayMainActivity open() {
        CarPlayMainActivity activity = Robolectric.buildActivity(CarPlayMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Sends a voice command to the main screen as the car's assistant does (its "carplay_control" link). */
    public static void say(CarPlayMainActivity activity, String link) {
        activity.onNewIntent(new Intent(activity, CarPlayMainActivity.class).putExtra("carplay_control", link));
    }

    /** Opens the main screen, agrees, and opens the comment dialog from the first video's comment button. */
    public static CommentDialogFragment openComments() throws InterruptedException {
        CarPlayMainActivity activity = open();
        await(() -> activity.findViewById(R.id.comment_container) != null);
        activity.findViewById(R.id.comment_container).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("comment_fragment_tag") != null);
        return (CommentDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("comment_fragment_tag");
    }
}
