package carplay.comment.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity;
import com.ss.android.ugc.aweme.comment.adapter.NewCommentViewHolder;
import com.ss.android.ugc.aweme.shortvideo.view.MentionTextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import standin.StandInServerRule;
import testing.MainScreen;

/** A user mentioned in a comment: a tap on the mention opens that user's profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class CommentMentionTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    /** The stand-in's seed, with the first video's comment mentioning user 1001. */
    private static JsonObject mentioningSeed() throws IOException {
        JsonObject seed = StandInServerRule.seed();
        JsonObject comment = seed.getAsJsonArray("comments").get(0).getAsJsonObject();
        comment.addProperty("text", "@Road Trips where is this road?");
        JsonObject mention = new JsonObject();
        mention.addProperty("start", 0);
        mention.addProperty("end", 11);
        mention.addProperty("user_id", "1001");
        JsonArray extras = new JsonArray();
        extras.add(mention);
        comment.add("text_extra", extras);
        return seed;
    }

    @Test
    public void aTapOnAMentionOpensThatUsersProfile() throws Exception {
        standIn.serve(mentioningSeed());
        CommentDialogFragment dialog = MainScreen.openComments();
        CarPlayMainActivity activity = (CarPlayMainActivity) dialog.getActivity();
        MainScreen.await(() -> dialog.recyclerView != null && dialog.recyclerView.findViewHolderForAdapterPosition(0) != null);
        NewCommentViewHolder row = (NewCommentViewHolder) dialog.recyclerView.findViewHolderForAdapterPosition(0);
        Spanned text = (Spanned) row.mContentView.getText();
        MentionTextView.MentionSpan[] mentions = text.getSpans(0, text.length(), MentionTextView.MentionSpan.class);
        assertEquals(1, mentions.length);
        assertEquals("@Road Trips", text.subSequence(text.getSpanStart(mentions[0]), text.getSpanEnd(mentions[0])).toString());

        mentions[0].onClick(row.mContentView);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarPlayUserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1001", profile.getStringExtra("uid"));
    }
}
