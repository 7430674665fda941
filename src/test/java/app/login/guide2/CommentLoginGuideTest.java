package app.login.guide2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.account.ui.QRCodeViewComponent;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import carplay.comment.ui.CommentDialogFragment;
import sdk.account.qrcode.QrCodeStatus;
import standin.StandInServerRule;
import testing.MainScreen;

/** The comment dialog's login guide: signing in through its QR code closes it over the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class CommentLoginGuideTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void signingInThroughTheGuidesCodeClosesTheGuideAndLeavesTheList() throws Exception {
        CommentDialogFragment dialog = MainScreen.openComments();
        MainScreen.await(() -> dialog.commentAdapter != null && dialog.commentAdapter.getBasicItemCount() > 0);
        View guide = dialog.getView().findViewById(R.id.comment_login_container);
        assertEquals(View.VISIBLE, guide.getVisibility());
        QRCodeViewComponent code = dialog.loginFragment.getView().findViewById(R.id.login_guide_qr_view);
        MainScreen.await(() -> "qr-1".equals(code.getToken()));
        assertEquals("qr-1", code.getToken());

        // the stand-in's codes are never scanned: the test confirms the code as the phone would
        QrCodeStatus confirmed = new QrCodeStatus();
        confirmed.setStatus("confirmed");
        confirmed.setUserId(1001);
        code.onStatusSuccess(confirmed);
        MainScreen.await(() -> guide.getVisibility() == View.GONE);

        assertEquals(View.GONE, guide.getVisibility());
        assertNull(dialog.loginFragment);
        assertTrue(UserManager.inst().isLogin());
        assertEquals(1, dialog.commentAdapter.getBasicItemCount());
        assertEquals(View.VISIBLE, dialog.recyclerView.getVisibility());
    }
}
