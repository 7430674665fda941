package carplay.comment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.comment.adapter.NewCommentViewHolder;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.comment.model.CommentItem;
import standin.StandInServerRule;
import testing.MainScreen;

/** A comment's like button in the comment dialog: a tap likes the comment, a second takes it back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class CommentLikeTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void aTapLikesTheCommentWithAPulseAndASecondTakesTheLikeBack() throws Exception {
        CommentDialogFragment dialog = MainScreen.openComments();
        MainScreen.await(() -> dialog.recyclerView != null && dialog.recyclerView.findViewHolderForAdapterPosition(0) != null);
        NewCommentViewHolder row = (NewCommentViewHolder) dialog.recyclerView.findViewHolderForAdapterPosition(0);
        CommentItem comment = dialog.commentAdapter.mItems.get(0);
        View like = row.itemView.findViewById(R.id.comment_digg_layout);

        like.performClick();
        MainScreen.await(() -> row.animatorSet != null);
        assertNotNull(row.animatorSet);
        assertSame(row, dialog.recyclerView.findViewHolderForAdapterPosition(0));
        assertEquals(1, comment.diggStatus);
        assertEquals("1", row.mDiggCountView.getText().toString());
        assertTrue(row.mDiggView.isSelected());

        like.performClick();
        MainScreen.await(() -> !row.mDiggView.isSelected());
        assertEquals(0, comment.diggStatus);
        assertEquals("0", row.mDiggCountView.getText().toString());
        assertFalse(row.mDiggView.isSelected());
    }
}
