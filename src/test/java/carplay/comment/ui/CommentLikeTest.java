package carplay.comment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.comment.adapter.NewCommentViewHolder;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.comment.model.CommentItem;
import standin.StandInServerRule;

/** A comment's like button in the comment dialog: a tap likes the comment, a second takes it back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class CommentLikeTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aTapLikesTheCommentWithAPulseAndASecondTakesTheLikeBack() throws Exception {
        CarPlayMainActivity activity = Robolectric.buildActivity(CarPlayMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        await(() -> activity.findViewById(R.id.comment_container) != null);
        activity.findViewById(R.id.comment_container).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("comment_fragment_tag") != null);
        CommentDialogFragment dialog = (CommentDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("comment_fragment_tag");
        await(() -> dialog.recyclerView != null && dialog.recyclerView.findViewHolderForAdapterPosition(0) != null);
        NewCommentViewHolder row = (NewCommentViewHolder) dialog.recyclerView.findViewHolderForAdapterPosition(0);
        CommentItem comment = dialog.commentAdapter.mItems.get(0);
        View like = row.itemView.findViewById(R.id.comment_digg_layout);

        like.performClick();
        await(() -> row.animatorSet != null);
        assertNotNull(row.animatorSet);
        assertSame(row, dialog.recyclerView.findViewHolderForAdapterPosition(0));
        assertEquals(1, comment.diggStatus);
        assertEquals("1", row.mDiggCountView.getText().toString());
        assertTrue(row.mDiggView.isSelected());

        like.performClick();
        await(() -> !row.mDiggView.isSelected());
        assertEquals(0, comment.diggStatus);
        assertEquals("0", row.mDiggCountView.getText().toString());
        assertFalse(row.mDiggView.isSelected());
    }
}
