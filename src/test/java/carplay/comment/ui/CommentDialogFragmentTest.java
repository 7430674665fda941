package carplay.comment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.common.widget.LoadingStatusView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import app.login.guide2.CommentLoginGuideFragment;
import standin.StandInServerRule;
import testing.MainScreen;

/**
 * A video's comments, opened from the feed item's comment button: the first page comes from the
 * comment host with the login guide over it for a signed-out user, and the next page loads when the
 * list is scrolled to its end. The title tells the video's comment count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class CommentDialogFragmentTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    /** The stand-in's seed, with 25 comments on the first video: two pages of the dialog's 20. */
    private static JsonObject twoPagesSeed() throws IOException {
        JsonObject seed = StandInServerRule.seed();
        JsonArray comments = seed.getAsJsonArray("comments");
        for (int i = 2; i <= 25; i++) {
            JsonObject comment = comments.get(0).getAsJsonObject().deepCopy();
            comment.addProperty("cid", String.valueOf(9100 + i));
            comment.addProperty("text", "comment " + i);
            comments.add(comment);
        }
        seed.getAsJsonArray("awemes").get(0).getAsJsonObject().addProperty("comment_count", 25);
        return seed;
    }

    @Test
    public void theCommentButtonOpensTheListThatLoadsPageByPage() throws Exception {
        standIn.serve(twoPagesSeed());
        CommentDialogFragment dialog = MainScreen.openComments();
        CarPlayMainActivity activity = (CarPlayMainActivity) dialog.getActivity();
        MainScreen.await(() -> dialog.commentAdapter != null && dialog.commentAdapter.getBasicItemCount() > 0);
        assertEquals("5001", dialog.getAwemeIdForRequest());
        assertEquals(activity.getString(R.string.comment_dialog_title, "25"), dialog.titleView.getText().toString());
        assertEquals(20, dialog.commentAdapter.getBasicItemCount());
        assertEquals("Where is this road?", dialog.commentAdapter.mItems.get(0).text);
        assertEquals("City Cooking", dialog.commentAdapter.mItems.get(0).author.getNickname());

        // signed out: the login guide covers the list until it is closed
        View guide = dialog.getView().findViewById(R.id.comment_login_container);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertTrue(dialog.loginFragment instanceof CommentLoginGuideFragment);
        dialog.loginFragment.getView().findViewById(R.id.login_guide_close_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, guide.getVisibility());
        assertNull(dialog.loginFragment);

        // the list's end asks for the next page, after which the footer tells there is no more
        MainScreen.await(() -> dialog.recyclerView.getChildCount() > 0);
        dialog.recyclerView.scrollBy(0, 100000);
        MainScreen.await(() -> dialog.commentAdapter.getBasicItemCount() == 25);
        assertEquals("comment 25", dialog.commentAdapter.mItems.get(24).text);
        assertEquals(View.VISIBLE, dialog.recyclerView.getVisibility());
        dialog.recyclerView.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        View last = dialog.recyclerView.getChildAt(dialog.recyclerView.getChildCount() - 1);
        assertTrue(last instanceof LoadingStatusView);
        LoadingStatusView footer = (LoadingStatusView) last;
        assertEquals(activity.getString(R.string.no_more), ((TextView) footer.statusViews[footer.status]).getText().toString());
    }
}
