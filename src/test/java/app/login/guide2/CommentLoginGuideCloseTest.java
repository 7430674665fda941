package app.login.guide2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.video.control.VideoActionHandler;
import carplay.comment.ui.CommentDialogFragment;
import standin.StandInServerRule;
import testing.MainScreen;

/** A spoken "close the login page" command reaches the feed, which closes the comment dialog's login guide. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class CommentLoginGuideCloseTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void aCloseLoginPageCommandClosesTheGuide() throws Exception {
        CommentDialogFragment dialog = MainScreen.openComments();
        MainScreen.await(() -> dialog.loginFragment != null && dialog.loginFragment.isResumed());
        View guide = dialog.getView().findViewById(R.id.comment_login_container);
        assertEquals(View.VISIBLE, guide.getVisibility());

        MainScreen.say((CarPlayMainActivity) dialog.requireActivity(), VideoActionHandler.CLOSE_LOGIN_PAGE_URL);
        MainScreen.await(() -> guide.getVisibility() == View.GONE);
        assertEquals(View.GONE, guide.getVisibility());
        assertNull(dialog.loginFragment);
    }
}
