package carplay.comment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServerRule;
import testing.MainScreen;

/**
 * The open comment dialog shown again for another video: it loads that video's comments, tells
 * when there are none (in place of the list), and back closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class CommentDialogReshowTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void shownAgainForAVideoWithNoCommentsItSaysSoAndBackClosesIt() throws Exception {
        CommentDialogFragment dialog = MainScreen.openComments();
        CarPlayMainActivity activity = (CarPlayMainActivity) dialog.getActivity();
        MainScreen.await(() -> dialog.commentAdapter != null && dialog.commentAdapter.getBasicItemCount() > 0);

        Aweme other = new Aweme();
        other.aid = "5002";
        assertSame(dialog, CommentDialogFragment.showCommentDialog(activity, other, new CommentParam()));
        MainScreen.await(() -> dialog.loadingLayout.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("5002", dialog.getAwemeIdForRequest());
        assertEquals(View.VISIBLE, dialog.loadingLayout.emptyView.getVisibility());
        assertEquals(View.GONE, dialog.loadingLayout.errorView.getVisibility());
        assertEquals(View.INVISIBLE, dialog.recyclerView.getVisibility());
        assertEquals(activity.getString(R.string.comment_dialog_title, "0"), dialog.titleView.getText().toString());

        dialog.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("comment_fragment_tag"));
    }
}
