package app.login.guide2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.view.View;

import com.ss.android.ugc.aweme.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.login.guide.LoginGuideStore;
import carplay.comment.ui.CommentDialogFragment;
import standin.StandInServerRule;
import testing.MainScreen;

/** The comment dialog's login guide is offered to a signed-out user once in its interval. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class CommentLoginGuideIntervalTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void theGuideIsNotOfferedAgainWithinItsInterval() throws Exception {
        SharedPreferences prefs = LoginGuideStore.INSTANCE.getPrefs();
        // shown an hour ago: the default interval is three days
        prefs.edit().putLong("last_show_time", System.currentTimeMillis() - 3600_000L).commit();
        CommentDialogFragment dialog = MainScreen.openComments();
        MainScreen.await(() -> dialog.commentAdapter != null && dialog.commentAdapter.getBasicItemCount() > 0);
        assertNull(dialog.loginFragment);
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.comment_login_container).getVisibility());
    }
}
